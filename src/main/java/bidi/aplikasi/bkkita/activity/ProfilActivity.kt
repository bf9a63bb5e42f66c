/*
 * Shows the signed-in user's name, email and circular photo, and offers a logout button. onCreate
 * sets up edge-to-edge drawing and binds the views. It then calls profil(), which sends the stored
 * auth token to APIClient and fills the views from the asynchronous callback, or shows a short
 * toast on failure. signOut() ends the Google session, clears the stored session, opens
 * OnboardActivity and asks MyApplication to finish all activities. The views must be bound before
 * profil() runs because its callback writes to them, and googleSignInClient is built before the
 * logout listener can reach it.
 */
package bidi.aplikasi.bkkita.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import bidi.aplikasi.bkkita.R
import bidi.aplikasi.bkkita.custom.CircleTransformation
import bidi.aplikasi.bkkita.custom.MyApplication
import bidi.aplikasi.bkkita.service.APIClient
import bidi.aplikasi.bkkita.service.ProfilItem
import bidi.aplikasi.bkkita.service.ProfilResponse
import bidi.aplikasi.bkkita.service.SessionManager
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfilActivity : AppCompatActivity() {

    private lateinit var btnBack: ImageView
    private lateinit var sessionManager: SessionManager
    private lateinit var imgUser: ImageView
    private lateinit var tvNama: TextView
    private lateinit var tvEmail: TextView
    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var btnLogout: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.light(
                getColor(R.color.primary_900), getColor(R.color.primary_900)
            )
        )
        setContentView(R.layout.activity_profil)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        btnBack = findViewById(R.id.btnBack)
        btnBack.setOnClickListener {
            finish()
        }

        sessionManager = SessionManager(this)

        imgUser = findViewById(R.id.image)
        tvNama = findViewById(R.id.tvNama)
        tvEmail = findViewById(R.id.tvEmail)

        // The token is converted with toString(), so a null token would be sent as the text
        // "null".
        profil(sessionManager.fetchAuthToken().toString())

        // The default sign-in options with email are only used here to get a client whose
        // signOut() ends the Google session.
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        btnLogout = findViewById(R.id.btnLogout)
        btnLogout.setOnClickListener {
            signOut()
        }

    }

    private fun profil(username: String) {
        // The same token string fills all six ProfilItem arguments, so whichever field the service
        // reads receives the token.
        val requestBody = ProfilItem(username, username, username, username, username, username)
        val call = APIClient.apiService.profil(requestBody)

        // enqueue returns at once; Retrofit runs the callback later on the Android main thread,
        // which is why it can set the views directly.
        call.enqueue(object : Callback<ProfilResponse> {
            override fun onResponse(
                call: Call<ProfilResponse>,
                response: Response<ProfilResponse>
            ) {
                // Only 2xx responses count as successful; any other status shows "Failed load
                // data" and leaves the views unchanged.
                if (response.isSuccessful) {
                    val profilResponse = response.body()
                    // Only the first profile entry is shown; an empty list counts as a failed
                    // request.
                    if (profilResponse != null && profilResponse.profil.isNotEmpty()) {
                        tvNama.text = profilResponse.profil[0].nama
                        tvEmail.text = profilResponse.profil[0].username
                        // The photo URL comes back in the password field
                        Glide.with(imgUser)
                            .load(profilResponse.profil[0].password)
                            .transform(CircleTransformation())
                            .into(imgUser)
                    } else {
                        Toast.makeText(
                            this@ProfilActivity,
                            "Request failed",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        this@ProfilActivity,
                        "Failed load data",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Reached when no usable response arrives, such as a network error, and not for HTTP
            // error codes.
            override fun onFailure(call: Call<ProfilResponse>, t: Throwable) {
                Toast.makeText(
                    this@ProfilActivity,
                    "An error occurred",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    private fun signOut() {
        // Passing this scopes the listener to the activity. An OnCompleteListener runs whether the
        // Google sign-out succeeds or fails, so the local session is cleared in either case.
        googleSignInClient.signOut().addOnCompleteListener(this, OnCompleteListener {
            // The session is cleared before OnboardActivity starts, so the next screen finds no
            // stored token.
            sessionManager.clearSession()
            val intent = Intent(this, OnboardActivity::class.java)
            startActivity(intent)
            (application as MyApplication).finishAllActivities()
        })
    }
}
