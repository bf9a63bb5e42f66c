/*
 * Sets up an edge-to-edge screen tinted with the primary colour. It fills tvNama from a
 * SessionManager built on this activity.
 */
package bidi.aplikasi.bkkita.activity

import android.os.Bundle
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import bidi.aplikasi.bkkita.R
import bidi.aplikasi.bkkita.service.SessionManager

class GuruActivity : AppCompatActivity() {

    private lateinit var sessionManager: SessionManager
    private lateinit var tvNama: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sessionManager = SessionManager(this)

        val barColor = getColor(R.color.primary)

        val barStyle = SystemBarStyle.light(
            barColor, barColor
        )
        enableEdgeToEdge(barStyle)
        setContentView(R.layout.activity_guru)
        // Padding the root by the system bar insets keeps content clear of the bars that
        // edge-to-edge lets it draw under.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        tvNama = findViewById(R.id.tvNamaPengguna)

        // Shows the string form of whatever fetchAuthToken returns, read once here, so session
        // changes made later only appear when the activity is created again.
        tvNama.text = sessionManager.fetchAuthToken().toString()
    }
}
