/*
 * Shows a second screen for a material from the five string extras GameActivity forwards. The
 * title and instructions appear as text, and Glide loads an image from a remote path built from
 * the jawaban extra instead of game. A click on btnJurnal opens JurnalActivity with only idMateri,
 * so the other extras stop here.
 */
package bidi.aplikasi.bkkita.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import bidi.aplikasi.bkkita.R
import com.bumptech.glide.Glide

class JawabanActivity : AppCompatActivity() {

    private lateinit var idMateri: String
    private lateinit var nama: String
    private lateinit var game: String
    private lateinit var jawaban: String
    private lateinit var cara: String
    private lateinit var btnBack: ImageView
    private lateinit var btnJurnal: RelativeLayout
    private lateinit var imgGame: ImageView
    private lateinit var tvGame: TextView
    private lateinit var tvCara: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val barColor = getColor(R.color.primary_900)

        val barStyle = SystemBarStyle.light(barColor, barColor)
        enableEdgeToEdge(barStyle)
        setContentView(R.layout.activity_jawaban)
        // The root is padded by the system bar insets so content is not hidden under the bars
        // after edge-to-edge.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.jawaban)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        btnBack = findViewById(R.id.btnBack)
        btnBack.setOnClickListener {
            finish()
        }

        // A missing extra yields null, which toString() turns into the text "null", so every field
        // is set even when the intent lacks the key.
        idMateri = intent.getStringExtra("idMateri").toString()
        nama = intent.getStringExtra("materi").toString()
        game = intent.getStringExtra("game").toString()
        jawaban = intent.getStringExtra("jawaban").toString()
        cara = intent.getStringExtra("cara").toString()

        imgGame = findViewById(R.id.imgGame)
        tvGame = findViewById(R.id.tvGame)
        tvCara = findViewById(R.id.tvCara)
        btnJurnal = findViewById(R.id.btnJurnal)

        tvGame.text = nama
        tvCara.text = cara

        // Uses the same remote folder as GameActivity but keyed by jawaban, so the two screens
        // request different files whenever those two extras differ.
        Glide
            .with(imgGame)
            .load("https://www.app-server.example/bkkita/guru/${jawaban}")
            .into(imgGame)

        // JurnalActivity needs the material's id, so the jurnal is saved for this material.
        btnJurnal.setOnClickListener {
            val intent = Intent(this, JurnalActivity::class.java)
            intent.putExtra("idMateri", idMateri)
            startActivity(intent)
        }
    }
}
