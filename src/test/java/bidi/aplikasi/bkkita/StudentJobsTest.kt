package bidi.aplikasi.bkkita

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import bidi.aplikasi.bkkita.activity.OnboardActivity
import bidi.aplikasi.bkkita.activity.SiswaActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.SignInButton
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StudentJobsTest {
    @Before
    fun backend() {
        Backend.stub
    }

    private fun signIn(email: String): SiswaActivity {
        val onboard = Robolectric.buildActivity(OnboardActivity::class.java).setup().get()
        onboard.findViewById<SignInButton>(R.id.sign_in_button).getChildAt(0).performClick()
        val signIn = shadowOf(onboard).nextStartedActivity
        val account = GoogleSignInAccount.zab(
            """{"id":"1","email":"$email","displayName":"Siti Aminah","photoUrl":"https://foto.example/siti.png","expirationTime":9999999999,"obfuscatedIdentifier":"x","grantedScopes":[]}"""
        )
        shadowOf(onboard).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        waitUntil { shadowOf(onboard).peekNextStartedActivity() != null }
        return follow(onboard)
    }

    @Test
    fun signInLeadsToStudentHome() {
        val home = signIn("siti@example.com")
        waitUntil { home.findViewById<TextView>(R.id.tvNama).text.isNotEmpty() }
        assertEquals("Siti Aminah", home.findViewById<TextView>(R.id.tvNama).text.toString())
    }
}
