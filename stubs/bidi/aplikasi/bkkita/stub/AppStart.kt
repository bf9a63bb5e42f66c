// The app's start on this machine: Robolectric hosts the app, with the backend stand-in running and
// the server setting pointing at it. Run: mvn -q test -Dtest=AppStart
package bidi.aplikasi.bkkita.stub

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val backend = BackendStub().start()
        // Must be set before APIClient is first used, because APIClient reads its server address
        // once, when that object initializes; the app started normally keeps its built-in address.
        System.setProperty("bkkita.server", backend.url)
        val context = RuntimeEnvironment.getApplication()
        // The launcher activity, as the manifest names it
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val component = context.packageManager.resolveActivity(launch, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.name) as Class<AppCompatActivity>
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        println("Backend stand-in: ${backend.url}")
        println("Screen: ${cls.simpleName}")
        show(activity.window.decorView, "  ")
        backend.stop()
    }

    private fun show(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        if (id != null || view is TextView) {
            val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
            println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }
}
