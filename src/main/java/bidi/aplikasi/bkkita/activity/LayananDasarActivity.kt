/*
 * Shows a menu of three service areas and opens RplActivity for the one chosen. It forwards the
 * teacher and class ids it was started with, plus a "bidang" label of "Akademik", "Pribadi dan
 * Sosial" or "Karir". The ids are read once in onCreate and reused by every button's listener.
 */
package bidi.aplikasi.bkkita.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import bidi.aplikasi.bkkita.R

class LayananDasarActivity : AppCompatActivity() {

    private lateinit var btnAkademik: LinearLayout
    private lateinit var btnPribadi: LinearLayout
    private lateinit var btnKarir: LinearLayout
    private lateinit var btnBack: ImageView
    private lateinit var idKelas: String
    private lateinit var idGuru: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val statusBarColorStyle = SystemBarStyle.light(getColor(R.color.primary), getColor(R.color.primary))
        enableEdgeToEdge(statusBarStyle = statusBarColorStyle)
        setContentView(R.layout.activity_layanan_dasar)
        // Edge-to-edge drawing puts content under the system bars, so this listener pads the root
        // view by their insets to keep the buttons clear of them; returning insets passes them on
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // The ids are read before any listener can use them. If an extra is absent, toString() on
        // the null result stores the text "null" rather than failing.
        idGuru = intent.getStringExtra("idGuru").toString()
        idKelas = intent.getStringExtra("idKelas").toString()

        btnBack = findViewById(R.id.btnBack)
        // Back only closes this screen, returning to whichever activity launched it.
        btnBack.setOnClickListener {
            finish()
        }

        btnAkademik =findViewById(R.id.btnAkademik)
        btnAkademik.setOnClickListener {
            val intent = Intent(this@LayananDasarActivity, RplActivity::class.java)
            intent.putExtra("idGuru", idGuru)
            intent.putExtra("idKelas", idKelas)
            // The three buttons build identical intents except for this label.
            intent.putExtra("bidang", "Akademik")
            startActivity(intent)
        }

        btnPribadi =findViewById(R.id.btnPribadi)
        btnPribadi.setOnClickListener {
            val intent = Intent(this@LayananDasarActivity, RplActivity::class.java)
            intent.putExtra("idGuru", idGuru)
            intent.putExtra("idKelas", idKelas)
            intent.putExtra("bidang", "Pribadi dan Sosial")
            startActivity(intent)
        }

        btnKarir =findViewById(R.id.btnKarir)
        btnKarir.setOnClickListener {
            val intent = Intent(this@LayananDasarActivity, RplActivity::class.java)
            intent.putExtra("idGuru", idGuru)
            intent.putExtra("idKelas", idKelas)
            intent.putExtra("bidang", "Karir")
            startActivity(intent)
        }
    }
}
