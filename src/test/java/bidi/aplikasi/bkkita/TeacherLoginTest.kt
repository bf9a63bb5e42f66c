package bidi.aplikasi.bkkita

import android.view.View
import android.widget.EditText
import bidi.aplikasi.bkkita.activity.GuruActivity
import bidi.aplikasi.bkkita.activity.LoginGuruActivity
import bidi.aplikasi.bkkita.activity.OnboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TeacherLoginTest {
    private lateinit var login: LoginGuruActivity

    @Before
    fun openTeacherLogin() {
        Backend.stub
        login = Robolectric.buildActivity(OnboardActivity::class.java).setup().get().open(R.id.btnLoginSiswa)
    }

    private fun masuk(nama: String, kataSandi: String) {
        login.findViewById<EditText>(R.id.edNama).setText(nama)
        login.findViewById<EditText>(R.id.edKatasandi).setText(kataSandi)
        login.click(R.id.btnMasuk)
    }

    @Test
    fun teacherLogsInAndSeesTheirName() {
        masuk("Bu Sari", "guru123")
        // The login is answered by an HTTP callback, so the test waits for the start intent before
        // follow reads it.
        login.waitStarted()
        val guru: GuruActivity = follow(login)
        assertEquals("Bu Sari", guru.text(R.id.tvNamaPengguna))
        assertTrue(login.isFinishing)
    }

    @Test
    fun emptyFieldIsRefusedBeforeAnyRequest() {
        masuk("Bu Sari", "  ")
        // No waitUntil is needed here: the click already ran the main looper, so a whitespace-only
        // password is refused without waiting on the server.
        assertEquals("Harap mengisi semua data", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun wrongPasswordFails() {
        masuk("Bu Sari", "salah")
        // The failure toast only comes after the server's reply, so the looper is run until a
        // toast exists.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Failed load data", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, login.findViewById<View>(R.id.loadingView).visibility)
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
