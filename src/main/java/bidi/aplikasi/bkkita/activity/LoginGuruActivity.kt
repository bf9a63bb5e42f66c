/*
 * Signs a teacher in with a name and password typed into two fields. The button handler trims both
 * inputs and calls login only when neither is empty. login posts them asynchronously through the
 * shared Retrofit service. A reply that succeeds and has a body stores the first returned user's
 * username through SessionManager, opens GuruActivity and then calls finishAllActivities on the
 * application. Every other outcome hides the loading view and shows a toast.
 */
package bidi.aplikasi.bkkita.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import bidi.aplikasi.bkkita.R
import bidi.aplikasi.bkkita.custom.MyApplication
import bidi.aplikasi.bkkita.service.APIClient
import bidi.aplikasi.bkkita.service.PenggunaItem
import bidi.aplikasi.bkkita.service.PenggunaResponse
import bidi.aplikasi.bkkita.service.SessionManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginGuruActivity : AppCompatActivity() {

    private lateinit var edNama: EditText
    private lateinit var edKatasandi: EditText
    private lateinit var btnMasuk: TextView
    private lateinit var loadingView: LinearLayout
    private lateinit var sessionManager: SessionManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any view is wired, so it exists by the time a click can reach login and
        // save a token.
        sessionManager = SessionManager(this)
        val statusBarColorStyle = SystemBarStyle.light(getColor(R.color.primary), getColor(R.color.primary))
        enableEdgeToEdge(statusBarStyle = statusBarColorStyle)
        setContentView(R.layout.activity_login_guru)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        loadingView = findViewById(R.id.loadingView)
        btnMasuk = findViewById(R.id.btnMasuk)
        edKatasandi = findViewById(R.id.edKatasandi)
        edNama = findViewById(R.id.edNama)
        btnMasuk.setOnClickListener {
            // Trimming means input made only of spaces counts as empty and is rejected below.
            val nama = edNama.text.toString().trim()
            val kataSandi = edKatasandi.text.toString().trim()

            if (nama.isNotEmpty() && kataSandi.isNotEmpty()){
                // The typed name is passed as both the name and the username of the request.
                login(nama, nama, kataSandi)
            }else{
                Toast.makeText(this, "Harap mengisi semua data", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun login(nama: String, username: String, katasandi: String) {
        val requestBody = PenggunaItem(nama, username, katasandi)
        val call = APIClient.apiService.login(requestBody)
        call.enqueue(object : Callback<PenggunaResponse> {
            override fun onResponse(call: Call<PenggunaResponse>, response: Response<PenggunaResponse>) {
                // isSuccessful covers HTTP 2xx codes, and any other status falls to the "Failed
                // load data" branch. Network or conversion failures arrive through onFailure
                // instead.
                if (response.isSuccessful) {
                    val dataResponse = response.body()
                    if (dataResponse != null) {
                        // Assumes the pengguna list has at least one entry. An empty list throws
                        // IndexOutOfBoundsException here, before the loading view is hidden.
                        sessionManager.saveAuthToken(dataResponse.pengguna[0].username)
                        loadingView.visibility = View.GONE
                        // Only this path leaves the login screen. The failure branches keep it
                        // open so the user can try again.
                        val intent = Intent(this@LoginGuruActivity, GuruActivity::class.java)
                        startActivity(intent)
                        (application as MyApplication).finishAllActivities()
                    }else{
                        loadingView.visibility = View.GONE
                        Toast.makeText(this@LoginGuruActivity, "Request failed", Toast.LENGTH_SHORT).show()
                    }
                }else{
                    loadingView.visibility = View.GONE
                    Toast.makeText(this@LoginGuruActivity, "Failed load data", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<PenggunaResponse>, t: Throwable) {
                loadingView.visibility = View.GONE
                Toast.makeText(this@LoginGuruActivity, "An error occurred", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
