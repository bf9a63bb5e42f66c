/*
 * Robolectric test run with the server setting aimed at a closed port. It opens the student home,
 * RPL list and history screens and checks that each one shows the 'An error occurred' toast. The
 * two list screens must also hide their skeleton loaders.
 */
package bidi.aplikasi.bkkita

import android.content.Intent
import android.view.View
import bidi.aplikasi.bkkita.activity.RiwayatActivity
import bidi.aplikasi.bkkita.activity.RplActivity
import bidi.aplikasi.bkkita.activity.SiswaActivity
import bidi.aplikasi.bkkita.stub.BackendStub
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

// The server setting points at a port where the backend has stopped.
@RunWith(RobolectricTestRunner::class)
class ServerDownTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun serverDown() {
            // Starting and then stopping the stub yields a local URL that nothing listens on. The
            // property is set before the tests, so APIClient, which reads it when first
            // initialized, builds its service against that URL.
            val stub = BackendStub().start()
            System.setProperty("bkkita.server", stub.url)
            stub.stop()
        }
    }

    private fun toast(): String? {
        // Request failures arrive asynchronously, so the latest toast is polled until one exists.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun screensReportTheErrorAndStopLoading() {
        Robolectric.buildActivity(SiswaActivity::class.java).setup()
        assertEquals("An error occurred", toast())

        // Clears the previous toast so the next wait sees only the next screen's message.
        ShadowToast.reset()
        val rplIntent = Intent(RuntimeEnvironment.getApplication(), RplActivity::class.java)
            .putExtra("bidang", "Akademik").putExtra("idGuru", "1").putExtra("idKelas", "1")
        val rpl = Robolectric.buildActivity(RplActivity::class.java, rplIntent).setup().get()
        assertEquals("An error occurred", toast())
        // The RPL screen hides its skeleton after the failure as well.
        assertEquals(View.GONE, rpl.findViewById<View>(R.id.skeletonLayout).visibility)

        ShadowToast.reset()
        val riwayatIntent = Intent(RuntimeEnvironment.getApplication(), RiwayatActivity::class.java)
            .putExtra("idMateri", "1")
        val riwayat = Robolectric.buildActivity(RiwayatActivity::class.java, riwayatIntent).setup().get()
        assertEquals("An error occurred", toast())
        assertEquals(View.GONE, riwayat.findViewById<View>(R.id.skeletonLayout).visibility)
    }
}
