/*
 * Loads one web form, named by the 'googleForm' extra, into a full-screen WebView with JavaScript
 * on, padding the root view by the system bar insets.
 */
package bidi.aplikasi.bkkita.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import bidi.aplikasi.bkkita.R

// WebviewTestActivity menampilkan formulir pretest/posttest dari extra "googleForm"
class WebviewTestActivity : AppCompatActivity() {

    /**
     * Silences the lint warning raised by the javaScriptEnabled line below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(getColor(R.color.primary_900), getColor(R.color.primary_900))
        )
        setContentView(R.layout.activity_webview_test)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val webView = findViewById<WebView>(R.id.webviewForm)
        webView.settings.javaScriptEnabled = true
        // With a WebViewClient set, links followed inside the page load in this WebView instead of
        // being handed to a browser app.
        webView.webViewClient = WebViewClient()
        // StudentJobsTest checks that the URL loaded here equals the one each pretest button
        // passed.
        webView.loadUrl(intent.getStringExtra("googleForm").toString())
    }
}
