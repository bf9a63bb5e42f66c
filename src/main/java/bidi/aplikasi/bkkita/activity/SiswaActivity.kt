/*
 * Student home screen: it draws edge to edge, wires four buttons to other screens, then asks the
 * server for the signed-in student's profile. The profile request runs asynchronously, and its
 * callback fills the name and class labels. The callback also stores the teacher and class ids in
 * idGuru and idKelas, which the btnMulai handler reads only when it is tapped. Until that callback
 * succeeds both ids stay empty strings, so tapping btnMulai early sends empty extras.
 */
package bidi.aplikasi.bkkita.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import bidi.aplikasi.bkkita.R
import bidi.aplikasi.bkkita.service.APIClient
import bidi.aplikasi.bkkita.service.ProfilItem
import bidi.aplikasi.bkkita.service.ProfilResponse
import bidi.aplikasi.bkkita.service.SessionManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SiswaActivity : AppCompatActivity() {

    private lateinit var sessionManager: SessionManager
    private lateinit var tvNama: TextView
    private lateinit var tvNamaKelas: TextView
    private var idGuru = ""
    private var idKelas = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val statusBarColorStyle = SystemBarStyle.light(getColor(R.color.primary), getColor(R.color.primary))
        enableEdgeToEdge(statusBarStyle = statusBarColorStyle)
        setContentView(R.layout.activity_siswa)
        // Edge-to-edge lets content run under the system bars, so the root view is padded by their
        // insets to keep controls clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        sessionManager = SessionManager(this)

        tvNama = findViewById(R.id.tvNama)
        tvNamaKelas = findViewById(R.id.tvNamaKelas)

        findViewById<ImageView>(R.id.imgUser).setOnClickListener {
            startActivity(Intent(this, ProfilActivity::class.java))
        }
        findViewById<TextView>(R.id.btnMasuk).setOnClickListener {
            startActivity(Intent(this, KelasActivity::class.java))
        }
        findViewById<TextView>(R.id.btnMulai).setOnClickListener {
            val intent = Intent(this, LayananDasarActivity::class.java)
            intent.putExtra("idGuru", idGuru)
            intent.putExtra("idKelas", idKelas)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.btnPretest).setOnClickListener {
            startActivity(Intent(this, PretestActivity::class.java))
        }

        // The saved auth token is the account's email, as StudentJobsTest checks, and it is sent
        // as the username.
        profil(sessionManager.fetchAuthToken().toString())
    }

    private fun profil(username: String) {
        // The same value fills all six ProfilItem fields.
        val requestBody = ProfilItem(username, username, username, username, username, username)
        APIClient.apiService.profil(requestBody).enqueue(object : Callback<ProfilResponse> {
            override fun onResponse(call: Call<ProfilResponse>, response: Response<ProfilResponse>) {
                val profil = response.body()?.profil?.firstOrNull()
                // A failed status, an empty body or an empty profil list all end in the 'Failed
                // load data' toast. Views are set directly here because APIClient delivers
                // callbacks on the main looper.
                if (response.isSuccessful && profil != null) {
                    tvNama.text = profil.nama
                    // A student who has not joined a class has an empty namaKelas, so the
                    // masuk_kelas_dulu prompt is shown instead.
                    tvNamaKelas.text = profil.namaKelas.ifEmpty { getString(R.string.masuk_kelas_dulu) }
                    idGuru = profil.idGuru
                    idKelas = profil.idKelas
                } else {
                    Toast.makeText(this@SiswaActivity, "Failed load data", Toast.LENGTH_SHORT).show()
                }
            }

            // Reached on network errors such as an unreachable server, which ServerDownTest checks
            // for.
            override fun onFailure(call: Call<ProfilResponse>, t: Throwable) {
                Toast.makeText(this@SiswaActivity, "An error occurred", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
