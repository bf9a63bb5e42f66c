/*
 * Keeps a list of live activities through lifecycle callbacks, so finishAllActivities can close
 * each one.
 */
package bidi.aplikasi.bkkita.custom

import android.app.Activity
import android.app.Application
import android.os.Bundle

// MyApplication mencatat activity yang terbuka agar semuanya bisa ditutup sekaligus
class MyApplication : Application() {

    private val activities = mutableListOf<Activity>()

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Activities join the list when created and leave it when destroyed, so the list
                // holds only those not yet destroyed.
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    // Menutup semua activity yang masih terbuka
    fun finishAllActivities() {
        // Iterates over a copy so that removal by onActivityDestroyed cannot alter the list being
        // walked. finish only requests the close.
        activities.toList().forEach { it.finish() }
    }
}
