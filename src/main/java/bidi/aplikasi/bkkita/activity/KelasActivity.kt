/*
 * Lets the user look up a class by a typed code and then join it. Pressing the keyboard search
 * action sends the code through getCariKelas. The first match fills the header card and is stored
 * in idKelas, while an empty result hides the card and shows the no-data panel. The Mulai button
 * opens a confirmation dialog, and its Ya button passes username and idKelas to performMasuk. A
 * join response with a body opens SiswaActivity and then calls the application's
 * finishAllActivities. A search must succeed before joining, because idKelas is only assigned
 * there.
 */
package bidi.aplikasi.bkkita.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import bidi.aplikasi.bkkita.R
import bidi.aplikasi.bkkita.custom.MyApplication
import bidi.aplikasi.bkkita.service.APIClient
import bidi.aplikasi.bkkita.service.CariKelasResponse
import bidi.aplikasi.bkkita.service.MasukKelasItem
import bidi.aplikasi.bkkita.service.MasukKelasResponse
import bidi.aplikasi.bkkita.service.SessionManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KelasActivity : AppCompatActivity() {

    private lateinit var btnBack : ImageView
    private lateinit var  sessionManager: SessionManager
    private lateinit var btnMasuk : TextView

    /**
     * Shown only when a search returns no rows, and hidden again when one returns a match.
     */
    private lateinit var dialognodata : RelativeLayout

    /**
     * Header card holding the found class; its visibility is always the opposite of dialognodata
     * after a successful response.
     */
    private lateinit var bgKelas : CardView

    private lateinit var tvGuru : TextView
    private lateinit var tvNamaKelas : TextView

    /**
     * Filled once in onCreate from the session and sent as the first two fields of the join
     * request.
     */
    private lateinit var username : String
    /**
     * Assigned only in getCariKelas from the first search result, so it holds the most recent
     * match.
     */
    private lateinit var idKelas : String

    private lateinit var edKode : EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionManager = SessionManager(this)

        // Edge-to-edge is turned on before setContentView, with primary_900 as both the light and
        // dark scrim of the status bar.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                getColor(R.color.primary_900), getColor(R.color.primary_900)),

            )
        setContentView(R.layout.activity_kelas)

        // Because content now draws behind the system bars, the root view is padded by their
        // insets. The insets are returned so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The string template turns a null session value into the text "null" rather than keeping
        // null.
        username = "${sessionManager.fetchAuthToken()}"

        dialognodata = findViewById(R.id.dialog_nodata)

        bgKelas = findViewById(R.id.header)

        tvGuru = findViewById(R.id.tvMateri)
        tvNamaKelas = findViewById(R.id.tvNamaKelas)

        edKode = findViewById(R.id.edKode)

        btnMasuk = findViewById(R.id.btnMulai)
        // The dialog opens whether or not a search has been done yet.
        btnMasuk.setOnClickListener {
            showSuccessDialog()
        }
        btnBack = findViewById(R.id.btnBack)
        btnBack.setOnClickListener {
            finish()
        }

        // Set listener pada EditText untuk mendeteksi tombol "Search" pada keyboard
        edKode.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Ambil teks dari EditText
                val query = edKode.text.toString()
                performSearch(query)
                // Returning true consumes only the search action; any other IME action returns
                // false and gets default handling.
                true
            } else {
                false
            }
        }

    }

    private fun performSearch(query: String) {
        getCariKelas(query)
    }

    /**
     * Runs asynchronously. On Android, Retrofit delivers these callbacks on the main thread, so
     * the views are changed directly. An HTTP error or network failure only shows a toast and
     * leaves the card as it was.
     */
    private fun getCariKelas(kode: String) {
        val call = APIClient.apiService.getCariKelas(kode)

        call.enqueue(object : Callback<CariKelasResponse> {
            override fun onResponse(call: Call<CariKelasResponse>, response: Response<CariKelasResponse>) {
                if (response.isSuccessful) {
                    // Mendapatkan data dari response
                    val responseData = response.body()?.cariKelas

                    // A null body, a null list and an empty list all fall through to the no-data
                    // branch.
                    if (!responseData.isNullOrEmpty()) {
                        dialognodata.visibility = View.GONE

                        // Only index 0 is used. For example, if three classes match, only the
                        // first one's teacher and name are shown.
                        tvGuru.text = "Guru: ${responseData[0].namaGuru}"
                        tvNamaKelas.text = "Kelas: ${responseData[0].nama}"

                        idKelas = "${responseData[0].id}"

                        bgKelas.visibility = View.VISIBLE

                    } else {
                        // Menampilkan pesan bahwa tidak ada data yang cocok
                        bgKelas.visibility = View.GONE
                        dialognodata.visibility = View.VISIBLE
                    }
                } else {
                    // Jika response tidak sukses, tampilkan pesan error
                    Toast.makeText(this@KelasActivity, "Failed to load content", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CariKelasResponse>, t: Throwable) {
                // Jika ada kegagalan dalam melakukan request, tampilkan pesan error
                Toast.makeText(this@KelasActivity, "An error occurred", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * The dialog is cancelable, so back or an outside tap closes it without sending any request.
     */
    private fun showSuccessDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Menggunakan layout custom
        dialog.setContentView(R.layout.dialog_masuk_kelas)
        dialog.setCancelable(true)

        val btnYa : Button = dialog.findViewById(R.id.btnYa)
        val btnTidak : Button = dialog.findViewById(R.id.btnTidak)

        btnYa.setOnClickListener {
            // Uses the idKelas left by the latest successful search, then closes the dialog
            // without waiting for the response.
            performMasuk(username, idKelas)

            dialog.dismiss()
        }

        btnTidak.setOnClickListener {
            Toast.makeText(this, "Tidak dipilih", Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun performMasuk(username: String, idKelas: String) {
        // The session string goes in the first two positions and the class id in the third.
        val requestBody = MasukKelasItem(
            username,
            username,
            idKelas
        )

        val call = APIClient.apiService.masukKelas(requestBody)

        call.enqueue(object : Callback<MasukKelasResponse> {
            override fun onResponse(call: Call<MasukKelasResponse>, response: Response<MasukKelasResponse>) {
                if (response.isSuccessful) {
                    // Mendapatkan data dari response
                    val responseData = response.body()

                    // Any non-null body counts as success; its fields are not checked.
                    if (responseData != null) {
                        val intent = Intent(this@KelasActivity, SiswaActivity::class.java)
                        startActivity(intent)

                        // The cast assumes the app's Application class is MyApplication.
                        // finishAllActivities runs after the SiswaActivity launch has already been
                        // requested.
                        val app = application as MyApplication
                        app.finishAllActivities()
                    } else {
                        Toast.makeText(this@KelasActivity, "Request failed", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // A non-2xx status gets its own message, separate from the null-body case.
                    Toast.makeText(this@KelasActivity, "Failed load data", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<MasukKelasResponse>, t: Throwable) {
                // Jika ada kegagalan dalam melakukan request, tampilkan pesan error
                Toast.makeText(this@KelasActivity, "An error occurred", Toast.LENGTH_SHORT).show()
            }
        })

    }

}
