/*
 * Robolectric tests of the student's account and class flows against the backend stub: sign-in and
 * its failure, the home screen's buttons, joining a class by code, the profile with logout, and
 * the pretest forms. Tests check what the screens show, which activity each tap starts and what
 * SessionManager holds afterwards. Data from the server arrives asynchronously, so tests wait for
 * a label before asserting on it.
 */
package bidi.aplikasi.bkkita

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import bidi.aplikasi.bkkita.activity.KelasActivity
import bidi.aplikasi.bkkita.activity.LayananDasarActivity
import bidi.aplikasi.bkkita.activity.OnboardActivity
import bidi.aplikasi.bkkita.activity.PretestActivity
import bidi.aplikasi.bkkita.activity.ProfilActivity
import bidi.aplikasi.bkkita.activity.SiswaActivity
import bidi.aplikasi.bkkita.activity.WebviewTestActivity
import bidi.aplikasi.bkkita.service.SessionManager
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StudentJobsTest {
    /**
     * A getter, so each read builds a new SessionManager and sees the stored token as it is now.
     */
    private val session get() = SessionManager(RuntimeEnvironment.getApplication())

    @Before
    fun backend() {
        Backend.stub
    }

    @Test
    fun signInSavesTheSessionAndOpensStudentHome() {
        val home = signIn("siti@example.com")
        // A successful sign-in stores the account email as the auth token.
        assertEquals("siti@example.com", session.fetchAuthToken())
        waitUntil { home.text(R.id.tvNama).isNotEmpty() }
        assertEquals("Siti Aminah", home.text(R.id.tvNama))
        // The student is not yet in a class, so the class label shows the masuk_kelas_dulu prompt.
        assertEquals(home.getString(R.string.masuk_kelas_dulu), home.text(R.id.tvNamaKelas))

        // Signed in already: the start goes straight to the student home.
        val again = Robolectric.buildActivity(OnboardActivity::class.java).setup().get()
        assertEquals(SiswaActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        // The onboarding screen finishes itself after forwarding.
        assertTrue(again.isFinishing)
    }

    @Test
    fun failedSignInSavesNothing() {
        val onboard = Robolectric.buildActivity(OnboardActivity::class.java).setup().get()
        onboard.findViewById<com.google.android.gms.common.SignInButton>(R.id.sign_in_button).getChildAt(0).performClick()
        // Returns a cancelled result, whose 'googleSignInStatus' extra holds a network-error
        // Status, to the screen's pending sign-in request.
        val failed = Intent().putExtra("googleSignInStatus", Status(CommonStatusCodes.NETWORK_ERROR))
        shadowOf(onboard).receiveResult(shadowOf(onboard).nextStartedActivity, Activity.RESULT_CANCELED, failed)
        // After the failure there is only a toast: no token is saved and no screen is started.
        assertEquals("Sign-In Failed", ShadowToast.getTextOfLatestToast())
        assertNull(session.fetchAuthToken())
        assertNull(shadowOf(onboard).nextStartedActivity)
    }

    @Test
    fun studentHomeOpensProfileClassLayananAndPretest() {
        val home = joinClass(signIn("budi@example.com"), "BK7A")
        // Waiting for the class name also ensures that the profile callback has stored idGuru and
        // idKelas before btnMulai is tapped.
        waitUntil { home.text(R.id.tvNamaKelas) == "7A" }
        assertTrue(home.open<Activity>(R.id.imgUser) is ProfilActivity)
        assertTrue(home.open<Activity>(R.id.btnMasuk) is KelasActivity)
        assertTrue(home.open<Activity>(R.id.btnPretest) is PretestActivity)
        val layanan: LayananDasarActivity = home.open(R.id.btnMulai)
        // Both ids come from the profile response, which fills them with '1' for this class.
        assertEquals("1", layanan.intent.getStringExtra("idGuru"))
        assertEquals("1", layanan.intent.getStringExtra("idKelas"))
    }

    @Test
    fun joinClassByCodeShowsTheClassThenLeavesOnlyTheNewHome() {
        val home = signIn("ani@example.com")
        val kelas: KelasActivity = home.open(R.id.btnMasuk)
        search(kelas, "BK8B")
        // Searching BK8B shows the class's teacher and class name before joining.
        assertEquals("Guru: Bu Sari", kelas.text(R.id.tvMateri))
        assertEquals("Kelas: 8B", kelas.text(R.id.tvNamaKelas))
        kelas.click(R.id.btnMulai)
        // Joining needs confirmation in a dialog.
        latestDialog().findViewById<View>(R.id.btnYa).performClick()
        kelas.waitStarted()
        val newHome: SiswaActivity = follow(kelas)
        // Both the class screen and the earlier home finish, leaving only the new home.
        assertTrue(kelas.isFinishing && home.isFinishing)
        waitUntil { newHome.text(R.id.tvNamaKelas) == "8B" }
    }

    @Test
    fun unknownClassCodeShowsTheNoDataPanel() {
        val kelas: KelasActivity = signIn("dodi@example.com").open(R.id.btnMasuk)
        search(kelas, "XXXX")
        // An unknown code shows the no-data panel and hides the class header.
        assertEquals(View.VISIBLE, kelas.findViewById<View>(R.id.dialog_nodata).visibility)
        assertEquals(View.GONE, kelas.findViewById<View>(R.id.header).visibility)
    }

    @Test
    fun profileShowsTheAccountAndLogoutClearsTheSession() {
        val profil: ProfilActivity = signIn("rina@example.com").open(R.id.imgUser)
        // The email label fills only after the profile loads.
        waitUntil { profil.text(R.id.tvEmail).isNotEmpty() }
        assertEquals("Siti Aminah", profil.text(R.id.tvNama))
        assertEquals("rina@example.com", profil.text(R.id.tvEmail))
        // Logout returns to onboarding, clears the token and finishes the profile screen.
        profil.click(R.id.btnLogout)
        profil.waitStarted()
        assertEquals(OnboardActivity::class.java.name, shadowOf(profil).nextStartedActivity.component!!.className)
        assertNull(session.fetchAuthToken())
        assertTrue(profil.isFinishing)
    }

    @Test
    fun profileOfAnAccountTheServerNoLongerHasSaysSo() {
        // Saving a token directly lets onboarding forward to the home screen without signing in.
        session.saveAuthToken("lama@example.com")
        val home: SiswaActivity = follow(Robolectric.buildActivity(OnboardActivity::class.java).setup().get())
        home.open<ProfilActivity>(R.id.imgUser)
        // The profile screen reports that account with a 'Request failed' toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Request failed" }
    }

    @Test
    fun eachPretestButtonLoadsItsOwnForm() {
        val pretest: PretestActivity = signIn("eka@example.com").open(R.id.btnPretest)
        val forms = mapOf(
            R.id.btnAkademik to "https://forms.gle/8Ufdz1i4feeWZ4kU7",
            R.id.btnPribadi to "https://forms.gle/xvyTqpWFxzT3xeo49",
            R.id.btnKarir to "https://forms.gle/b5do8i3VZtLWkv569"
        )
        // Each button opens its own WebviewTestActivity, and the loaded URL must match that
        // button's form.
        for ((button, form) in forms) {
            val page: WebviewTestActivity = pretest.open(button)
            assertEquals(form, shadowOf(page.findViewById<WebView>(R.id.webviewForm)).lastLoadedUrl)
        }
        // Opening the forms leaves the pretest screen running.
        assertFalse(pretest.isFinishing)
    }
}
