/*
 * Shows one attachment screen from strings passed in the launching Intent. The materi name and
 * cara text go into two text views. The game extra builds a single address that is used both for a
 * Glide image and for a PDF loaded into PdfRendererView. The PDF view's status callback is
 * attached before loading starts so it receives every event. It logs start, success and error, and
 * on success scrolls to the second page.
 */
package bidi.aplikasi.bkkita.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.rajat.pdfviewer.PdfRendererView

import bidi.aplikasi.bkkita.R

class LampiranActivity : AppCompatActivity() {

    private lateinit var btnBack: ImageView
    private lateinit var pdfView: PdfRendererView
    private lateinit var tvGame: TextView
    private lateinit var tvCara: TextView

    private lateinit var nama : String
    private lateinit var cara : String
    private lateinit var game : String
    private lateinit var jawaban : String

    private lateinit var imgGame : ImageView

    private lateinit var idMateri : String
    private lateinit var url : String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                getColor(R.color.primary_900), getColor(R.color.primary_900)),

            )
        setContentView(R.layout.activity_lampiran)

        // The inset listener pads the root view so the edge-to-edge content stays clear of the
        // system bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.game)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        btnBack = findViewById(R.id.btnBack)
        btnBack.setOnClickListener {
            finish()
        }

        pdfView = findViewById(R.id.pdfView)

        // A missing extra becomes the text "null" through the string template, so these fields are
        // never null.
        idMateri = "${intent.getStringExtra("idMateri")}"
        nama = "${intent.getStringExtra("materi")}"
        game = "${intent.getStringExtra("game")}"
        jawaban = "${intent.getStringExtra("jawaban")}"
        cara = "${intent.getStringExtra("cara")}"

        imgGame = findViewById(R.id.imgGame)

        tvGame  = findViewById(R.id.tvGame)
        tvCara  = findViewById(R.id.tvCara)

        tvGame.text = nama
        tvCara.text = cara

        // Glide.with(imgGame) ties the image request to the view's lifecycle.
        Glide.with(imgGame)
            .load("https://www.sample-host.example/bkkita/guru/$game")
            .into(imgGame)

        // This must be assigned before launchPdfFromUrl, otherwise the early load events would not
        // reach it.
        pdfView.statusListener = object : PdfRendererView.StatusCallBack {
            override fun onPdfLoadStart() {
                Log.i("statusCallBack", "onPdfLoadStart")
            }

            override fun onPdfLoadProgress(
                progress: Int,
                downloadedBytes: Long,
                totalBytes: Long?
            ) {
            }

            override fun onPdfLoadSuccess(absolutePath: String) {
                Log.i("statusCallBack", "onPdfLoadSuccess")
                // Posting waits until the view has processed its pending layout, so the
                // RecyclerView has items when position 1 is requested.
                pdfView.post {
                    // Scroll to the second item (index 1)
                    pdfView.recyclerView.scrollToPosition(1)
                }
            }

            override fun onError(error: Throwable) {
                Log.i("statusCallBack", "onError")
            }

            override fun onPageChanged(currentPage: Int, totalPage: Int) {
                // Called on scroll with the current page number and total number of pages
            }
        }
        // Same address as the image above, so both read the same file name from the game extra.
        url = "https://www.sample-host.example/bkkita/guru/$game"

        launchPdfFromUrl(url)

    }

    private fun launchPdfFromUrl(url: String) {
        // Passing lifecycleScope and lifecycle lets the PDF view run its download in the
        // activity's coroutine scope, bound to its lifecycle.
        pdfView.initWithUrl(
            url = url,
            lifecycleCoroutineScope = lifecycleScope,
            lifecycle = lifecycle
        )
        pdfView.visibility = View.VISIBLE
    }
}
