package bidi.aplikasi.bkkita

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bidi.aplikasi.bkkita.activity.KelasActivity
import bidi.aplikasi.bkkita.activity.OnboardActivity
import bidi.aplikasi.bkkita.activity.SiswaActivity
import bidi.aplikasi.bkkita.stub.BackendStub
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.SignInButton
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

// Clicks and opens what the click started.
fun <T : Activity> Activity.open(id: Int): T {
    click(id)
    return follow(this)
}

fun Activity.waitStarted() = waitUntil { shadowOf(this).peekNextStartedActivity() != null }

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

// The row views a list shows, once its data has arrived.
fun rows(list: RecyclerView): List<View> {
    waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
    list.measure(1080, 1920)
    list.layout(0, 0, 1080, 1920)
    return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
}

// A student signs in from the app's start; Google's sign-in screen is stood in for by its result.
fun signIn(email: String): SiswaActivity {
    val onboard = Robolectric.buildActivity(OnboardActivity::class.java).setup().get()
    onboard.findViewById<SignInButton>(R.id.sign_in_button).getChildAt(0).performClick()
    val signInScreen = shadowOf(onboard).nextStartedActivity
    val account = GoogleSignInAccount.zab(
        """{"email":"$email","displayName":"Siti Aminah","photoUrl":"https://foto.example/siti.png",
           "expirationTime":9999999999,"obfuscatedIdentifier":"x","grantedScopes":[]}"""
    )
    shadowOf(onboard).receiveResult(signInScreen, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    onboard.waitStarted()
    val home: SiswaActivity = follow(onboard)
    assertTrue("sign-in leaves only the student home", onboard.isFinishing)
    return home
}

// Searches a class code on the join screen.
fun search(kelas: KelasActivity, code: String) {
    kelas.findViewById<EditText>(R.id.edKode).apply { setText(code) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    waitUntil { kelas.findViewById<View>(R.id.header).visibility == View.VISIBLE ||
        kelas.findViewById<View>(R.id.dialog_nodata).visibility == View.VISIBLE }
}

// Joins the class with this code and returns the student home that opens after it.
fun joinClass(home: SiswaActivity, code: String): SiswaActivity {
    val kelas: KelasActivity = home.open(R.id.btnMasuk)
    search(kelas, code)
    kelas.click(R.id.btnMulai)
    latestDialog().findViewById<View>(R.id.btnYa).performClick()
    kelas.waitStarted()
    return follow(kelas)
}

// A pull-to-refresh gesture ends by calling the layout's listener.
fun pull(activity: Activity) {
    val layout = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}
