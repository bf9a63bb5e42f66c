/*
 * Entry screen that either forwards an already logged-in user straight to SiswaActivity or offers
 * two ways in: a button that opens LoginGuruActivity, and Google Sign-In. Sign-in is started
 * through googleSignInLauncher, and its result goes to handleSignInResult. That method shows a
 * success dialog and passes the account's display name, email and photo URL to login. login posts
 * them to the backend; on a reply with a body it saves the returned username, opens SiswaActivity
 * and calls finishAllActivities on the application. Failures only show a toast.
 */
package bidi.aplikasi.bkkita.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import bidi.aplikasi.bkkita.R
import bidi.aplikasi.bkkita.custom.MyApplication
import bidi.aplikasi.bkkita.service.APIClient
import bidi.aplikasi.bkkita.service.PenggunaItem
import bidi.aplikasi.bkkita.service.PenggunaResponse
import bidi.aplikasi.bkkita.service.SessionManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OnboardActivity : AppCompatActivity() {
    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var btnLoginGuru: TextView
    private lateinit var sessionManager: SessionManager

    /**
     * Registered as a property initializer so registration happens before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    private val googleSignInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        // getSignedInAccountFromIntent turns the returned data into a Task. A cancelled or failed
        // sign-in surfaces as an ApiException when handleSignInResult reads it.
        handleSignInResult(task)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionManager = SessionManager(this)
        val statusBarColorStyle = SystemBarStyle.light(getColor(R.color.primary), getColor(R.color.primary))
        enableEdgeToEdge(statusBarStyle = statusBarColorStyle)
        setContentView(R.layout.activity_onboard)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // The check uses SessionManager alone, not the Google account. finish() does not end
        // onCreate, so the setup below still runs on this closing screen.
        if (sessionManager.isUserLoggedIn()) {
            val intent = Intent(this, SiswaActivity::class.java)
            startActivity(intent)
            finish()
        }

        btnLoginGuru = findViewById(R.id.btnLoginSiswa)
        btnLoginGuru.setOnClickListener {
            startActivity(Intent(this, LoginGuruActivity::class.java))
        }

        // requestEmail makes the account's email available, and login sends that email as the
        // username.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        val signInButton: SignInButton = findViewById(R.id.sign_in_button)
        signInButton.setOnClickListener {
            signIn()
        }
    }

    private fun signIn() {
        val signInIntent = googleSignInClient.signInIntent
        googleSignInLauncher.launch(signInIntent)
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            // Signed in successfully: show the success dialog and log in to the backend.
            account?.let {
                val userName = it.displayName
                val userEmail = it.email
                val userProfilePic = it.photoUrl

                Log.d("GoogleSignIn", "Name: $userName, Email: $userEmail, Profile Photo: $userProfilePic")
                // The dialog appears as soon as Google returns an account, before the backend has
                // answered. It can therefore show even when that login then fails.
                showSuccessDialog()
                // The display name, email and photo URL fill the three PenggunaItem arguments in
                // that order. A null value is sent as the text "null" because of toString().
                login(userName.toString(), userEmail.toString(), userProfilePic.toString())
            }
        } catch (e: ApiException) {
            // Sign in failed, handle the error
            Log.w("GoogleSignIn", "SignInResult:failed code=${e.statusCode}")
            // The status code logged above is the only record of why sign-in failed; the user sees
            // just a generic toast.
            Toast.makeText(this, "Sign-In Failed", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Check for existing Google Sign In account, if the user is already signed in, the account will be non-null
        val account = GoogleSignIn.getLastSignedInAccount(this)
        // This only informs the user. An existing Google account does not skip this screen, which
        // depends on SessionManager alone.
        if (account != null) {
            Toast.makeText(this, "Already signed in: ${account.displayName}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun login(nama: String, username: String, photoUrl: String) {
        val requestBody = PenggunaItem(nama, username, photoUrl)
        val call = APIClient.apiService.login(requestBody)
        call.enqueue(object : Callback<PenggunaResponse> {
            override fun onResponse(call: Call<PenggunaResponse>, response: Response<PenggunaResponse>) {
                if (response.isSuccessful) {
                    val dataResponse = response.body()
                    if (dataResponse != null) {
                        // Like the teacher login, this needs at least one entry in pengguna; an
                        // empty list throws here.
                        sessionManager.saveAuthToken(dataResponse.pengguna[0].username)
                        val intent = Intent(this@OnboardActivity, SiswaActivity::class.java)
                        startActivity(intent)
                        (application as MyApplication).finishAllActivities()
                    }else{
                        Toast.makeText(this@OnboardActivity, "Request failed", Toast.LENGTH_SHORT).show()
                    }
                }else{
                    Toast.makeText(this@OnboardActivity, "Failed load data", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<PenggunaResponse>, t: Throwable) {
                Toast.makeText(this@OnboardActivity, "An error occurred", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun showSuccessDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_success)
        // Cancelable means a back press or a tap outside dismisses it, and nothing else in this
        // file closes it.
        dialog.setCancelable(true)

        dialog.show()
    }
}
