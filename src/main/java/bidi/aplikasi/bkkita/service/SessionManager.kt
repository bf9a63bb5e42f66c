/*
 * Keeps one token in private SharedPreferences, and a session counts as active whenever that token
 * exists.
 */
package bidi.aplikasi.bkkita.service

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class SessionManager(context: Context) {
    /**
     * Every instance opens the same named preferences file, so all instances share one token.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("UserSession", Context.MODE_PRIVATE)

    // Save auth token
    fun saveAuthToken(token: String) {
        prefs.edit {
            putString("AUTH_TOKEN", token)
        }
    }

    // Get auth token
    fun fetchAuthToken(): String? {
        return prefs.getString("AUTH_TOKEN", null)
    }

    /**
     * Removes every key in the file, not only the token.
     */
    fun clearSession() {
        prefs.edit {
            clear()
        }
    }

    fun isUserLoggedIn(): Boolean {
        return fetchAuthToken() != null
    }
}
