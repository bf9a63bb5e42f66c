/*
 * Shows a pretest category screen with a back button and three category buttons. Each category
 * button starts WebviewTestActivity with a "googleForm" extra that names the form to load.
 * onCreate first switches to edge-to-edge drawing with primary-coloured light system bars, then
 * inflates the layout and pads its root by the system bar insets. The lateinit view fields are
 * assigned in onCreate just before their click listeners are attached.
 */
package bidi.aplikasi.bkkita.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import bidi.aplikasi.bkkita.R

class PretestActivity : AppCompatActivity() {

    private lateinit var btnBack: ImageView
    private lateinit var btnAkademik: LinearLayout
    private lateinit var btnPribadi: LinearLayout
    private lateinit var btnKarir: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.light(
                getColor(R.color.primary), getColor(R.color.primary)
            )
        )
        // The layout has to be inflated before any findViewById below, or the lookups return
        // nothing.
        setContentView(R.layout.activity_pretest)
        // Edge-to-edge lets content run under the status and navigation bars, so the root is
        // padded by their current sizes. The insets are then returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        btnBack = findViewById(R.id.btnBack)
        btnBack.setOnClickListener {
            // Closing this activity returns to whichever screen launched it.
            finish()
        }

        btnAkademik = findViewById(R.id.btnAkademik)
        // Each category button opens WebviewTestActivity with that bidang's pretest form, the same
        // forms RplActivity's pretest button uses.
        btnAkademik.setOnClickListener {
            val intent = Intent(this, WebviewTestActivity::class.java)
            // All three buttons use the same extra key and differ only in the form address.
            intent.putExtra("googleForm", "https://forms.gle/8Ufdz1i4feeWZ4kU7")
            startActivity(intent)
        }

        btnPribadi = findViewById(R.id.btnPribadi)
        btnPribadi.setOnClickListener {
            val intent = Intent(this, WebviewTestActivity::class.java)
            intent.putExtra("googleForm", "https://forms.gle/xvyTqpWFxzT3xeo49")
            startActivity(intent)
        }

        btnKarir = findViewById(R.id.btnKarir)
        btnKarir.setOnClickListener {
            val intent = Intent(this, WebviewTestActivity::class.java)
            intent.putExtra("googleForm", "https://forms.gle/b5do8i3VZtLWkv569")
            startActivity(intent)
        }

    }
}
