package bidi.aplikasi.bkkita

import android.app.Activity
import android.os.Looper
import bidi.aplikasi.bkkita.stub.BackendStub
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// One backend stand-in per test JVM (surefire forks one per test class); the app finds it
// through the server setting before APIClient is first used.
object Backend {
    val stub: BackendStub by lazy {
        BackendStub().start().also { System.setProperty("bkkita.server", it.url) }
    }
}

// Runs the main looper until the app's HTTP callbacks have made cond true.
fun waitUntil(cond: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for the app")
}

// Opens the activity that `from` started last, as Android would.
@Suppress("UNCHECKED_CAST")
fun <T : Activity> follow(from: Activity): T {
    val intent = shadowOf(from).nextStartedActivity ?: error("nothing was started")
    val cls = Class.forName(intent.component!!.className) as Class<T>
    return Robolectric.buildActivity(cls, intent).setup().get()
}
