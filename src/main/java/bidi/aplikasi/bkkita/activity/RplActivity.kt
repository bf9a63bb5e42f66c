/*
 * Shows a list of guidance-material rows fetched from the API for the field, teacher and class
 * passed in the launching Intent, and opens DetailActivity for a chosen row. onCreate reads the
 * extras, wires the buttons and starts the first load through getRPL, which shows a skeleton
 * placeholder until the Retrofit callback arrives. The fourteen content string fields hold one
 * row; they are filled from the first row after each non-empty load and replaced by onItemClick,
 * and the header image reuses them to open the same detail screen. The pretest and posttest
 * buttons open WebviewTestActivity with a form address chosen by bidang.
 */
package bidi.aplikasi.bkkita.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import bidi.aplikasi.bkkita.R
import bidi.aplikasi.bkkita.adapter.RplAdapter
import bidi.aplikasi.bkkita.custom.ItemClickListener
import bidi.aplikasi.bkkita.service.APIClient
import bidi.aplikasi.bkkita.service.RPLItem
import bidi.aplikasi.bkkita.service.RPLResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RplActivity : AppCompatActivity(), ItemClickListener {

    private lateinit var btnBack: ImageView
    private lateinit var btnPretest: TextView
    private lateinit var btnPosttest: TextView
    private lateinit var skeletonLayout: LinearLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var dialognodata: RelativeLayout
    /**
     * Comes from the launching Intent; it picks the form address for both test buttons and is sent
     * to the API with idGuru and idKelas.
     */
    private lateinit var bidang: String
    private lateinit var idGuru: String
    private lateinit var idKelas: String
    private lateinit var recyclerViewItem: RecyclerView
    private lateinit var rplAdapter: RplAdapter
    /**
     * This and the thirteen fields after it are lateinit and stay unset until a load returns rows
     * or a row is tapped, and reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var idMateri : String
    private lateinit var durasi : String
    private lateinit var materi : String
    private lateinit var metode : String
    private lateinit var alat : String
    private lateinit var bidang_layanan : String
    private lateinit var jenis_bimbingan : String
    private lateinit var komponen_layanan : String
    private lateinit var standar_kompetensi : String
    private lateinit var tujuan : String
    private lateinit var game : String
    private lateinit var video : String
    private lateinit var jawaban : String
    private lateinit var cara : String
    private lateinit var imageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                getColor(R.color.primary_900), getColor(R.color.primary_900)
            ),
        )
        setContentView(R.layout.activity_rpl)
        // Edge-to-edge drawing puts content under the system bars, so the root view is padded by
        // their insets; returning insets unchanged leaves them available to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        btnBack = findViewById(R.id.btnBack)
        btnBack.setOnClickListener {
            finish()
        }
        // getStringExtra returns null for a missing key, and toString on null gives the text
        // "null", so a missing extra becomes that literal string, which matches no bidang branch
        // and is still sent to the API.
        bidang = intent.getStringExtra("bidang").toString()
        idGuru = intent.getStringExtra("idGuru").toString()
        idKelas = intent.getStringExtra("idKelas").toString()

        btnPretest = findViewById(R.id.btnPretest)
        btnPretest.setOnClickListener {
            val intent = Intent(this, WebviewTestActivity::class.java)
            // When bidang matches none of the three values, neither test button does anything on
            // click.
            if(bidang == "Akademik"){
                intent.putExtra("googleForm","https://forms.gle/8Ufdz1i4feeWZ4kU7")
                startActivity(intent)
            }else if(bidang == "Pribadi dan Sosial"){
                intent.putExtra("googleForm","https://forms.gle/xvyTqpWFxzT3xeo49")
                startActivity(intent)
            }else if(bidang == "Karir"){
                intent.putExtra("googleForm", "https://forms.gle/b5do8i3VZtLWkv569")
                startActivity(intent)
            }
        }

        btnPosttest = findViewById(R.id.btnPosttest)
        btnPosttest.setOnClickListener {
            val intent = Intent(this, WebviewTestActivity::class.java)
            if(bidang == "Akademik"){
                intent.putExtra("googleForm","https://forms.gle/gHRnHyT3SWJp5ecQ8")
                startActivity(intent)
            }else if(bidang == "Pribadi dan Sosial"){
                intent.putExtra("googleForm","https://forms.gle/GQbYSWVxU3Y3LZB46")
                startActivity(intent)
            }else if(bidang == "Karir"){
                intent.putExtra("googleForm", "https://forms.gle/b5do8i3VZtLWkv569")
                startActivity(intent)
            }
        }

        imageView = findViewById(R.id.image)
        // The header image opens whichever item was stored last. That is the first row after a
        // load, or the last row tapped in onItemClick. Before any item is stored it opens nothing.
        imageView.setOnClickListener {
            // All fourteen fields are always assigned together, so checking idMateri alone is
            // enough to know the others are set too.
            if (!::idMateri.isInitialized) return@setOnClickListener
            val intent = Intent(this, DetailActivity::class.java)
            intent.putExtra("durasi", durasi)
            intent.putExtra("materi", materi)
            intent.putExtra("metode", metode)
            intent.putExtra("id", idMateri)
            intent.putExtra("alat", alat)
            intent.putExtra("bidang_layanan", bidang_layanan)
            intent.putExtra("jenis_bimbingan", jenis_bimbingan)
            intent.putExtra("komponen_layanan", komponen_layanan)
            intent.putExtra("standar_kompetensi", standar_kompetensi)
            intent.putExtra("tujuan", tujuan)
            intent.putExtra("game", game)
            intent.putExtra("video", video)
            intent.putExtra("jawaban", jawaban)
            intent.putExtra("cara", cara)
            startActivity(intent)
        }

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        dialognodata = findViewById(R.id.dialog_nodata)
        skeletonLayout = findViewById(R.id.skeletonLayout)
        recyclerViewItem = findViewById(R.id.recycler_view_produk)
        recyclerViewItem.isNestedScrollingEnabled = false
        recyclerViewItem.layoutManager = LinearLayoutManager(this)

        // Set up swipe refresh
        swipeRefreshLayout.setOnRefreshListener {
            reloadData()
        }

        // Initial data load
        getRPL(bidang, idGuru, idKelas)

    }

    /**
     * Hides the list and shows the skeleton, then fills the list asynchronously; the parameters
     * are passed in, but callers always hand over the three fields read in onCreate.
     */
    private fun getRPL(bidang: String, id_guru: String, id_kelas: String){
        skeletonLayout.visibility = View.VISIBLE
        recyclerViewItem.visibility = View.GONE

        val call = APIClient.apiService.getRPL(bidang, id_guru,id_kelas)

        // Async request
        call.enqueue(object : Callback<RPLResponse> {
            override fun onResponse(call: Call<RPLResponse>, response: Response<RPLResponse>) {
                // The skeleton is hidden and the list shown before the response is checked, so
                // this happens for both success and HTTP error codes.
                skeletonLayout.visibility = View.GONE
                recyclerViewItem.visibility = View.VISIBLE
                if (response.isSuccessful) {
                    val rplResponse = response.body()
                    val rplList = rplResponse?.rplResponse

                    // isNullOrEmpty covers a null body, a null list and an empty list alike; all
                    // three show the no-data view.
                    if (!rplList.isNullOrEmpty()) {
                        dialognodata.visibility = View.GONE

                        // A new adapter is built on each load, replacing the rows shown before,
                        // including after a pull-to-refresh.
                        rplAdapter = RplAdapter(rplList, this@RplActivity)

                        recyclerViewItem.adapter = rplAdapter

                        // Every successful non-empty load resets the stored item to the first row,
                        // so a row tapped before a refresh is no longer what the header image
                        // opens.
                        materi = rplList[0].materi
                        metode = rplList[0].metode
                        idMateri = rplList[0].id
                        durasi = rplList[0].durasi
                        tujuan = rplList[0].tujuan
                        alat = rplList[0].alat
                        jenis_bimbingan = rplList[0].jenis_bimbingan
                        komponen_layanan = rplList[0].komponen_layanan
                        bidang_layanan = rplList[0].bidang_layanan
                        standar_kompetensi = rplList[0].standar_kompetensi
                        game = rplList[0].game
                        video = rplList[0].video
                        jawaban = rplList[0].jawaban
                        cara = rplList[0].cara
                    } else {
                        // data nodata
                        dialognodata.visibility = View.VISIBLE
                    }

                } else {
                    // On an HTTP error the list area stays visible and keeps whatever adapter an
                    // earlier load set, and the no-data view keeps its current visibility.
                    Toast.makeText(this@RplActivity, "Failed to load content", Toast.LENGTH_SHORT).show()
                }
            }

            // Called for network or conversion failures; only the skeleton is hidden here, so the
            // list hidden at the start of getRPL stays hidden.
            override fun onFailure(call: Call<RPLResponse>, t: Throwable) {
                skeletonLayout.visibility = View.GONE
                Toast.makeText(this@RplActivity, "An error occurred", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun reloadData() {
        getRPL(bidang, idGuru, idKelas)
        // The spinner is stopped right after the request is queued, not when it completes; the
        // skeleton shown by getRPL marks the loading instead.
        swipeRefreshLayout.isRefreshing = false // Stop the refreshing animation
    }

    /**
     * The tapped row is stored before launching so the header image can reopen it later, until the
     * next load replaces it with the first row.
     */
    override fun onItemClick(item: RPLItem) {
        materi = item.materi
        metode = item.metode
        idMateri = item.id
        durasi = item.durasi
        tujuan = item.tujuan
        alat = item.alat
        jenis_bimbingan = item.jenis_bimbingan
        bidang_layanan = item.bidang_layanan
        komponen_layanan = item.komponen_layanan
        standar_kompetensi = item.standar_kompetensi
        game = item.game
        video = item.video
        jawaban = item.jawaban
        cara = item.cara

        val intent = Intent(this, DetailActivity::class.java)
        intent.putExtra("durasi",durasi)
        intent.putExtra("materi",materi)
        intent.putExtra("metode",metode)
        intent.putExtra("id",idMateri)
        intent.putExtra("alat",alat)
        intent.putExtra("bidang_layanan", bidang_layanan)
        intent.putExtra("jenis_bimbingan", jenis_bimbingan)
        intent.putExtra("komponen_layanan", komponen_layanan)
        intent.putExtra("standar_kompetensi", standar_kompetensi)
        intent.putExtra("tujuan", tujuan)
        intent.putExtra("game", game)
        intent.putExtra("video", video)
        intent.putExtra("jawaban", jawaban)
        intent.putExtra("cara", cara)
        startActivity(intent)
    }
}
