/*
 * Shows one game screen built from the string extras it receives. It sets a title and
 * instructions, loads an image with Glide from a remote path built from the game extra, and offers
 * a DrawingView the user can clear and a count-up timer. onCreate reads the extras, wires the
 * views and starts the timer. The timer is a Runnable on a main-thread Handler that reposts itself
 * every second until onDestroy removes it. btnLihat forwards all five extras unchanged to
 * JawabanActivity.
 */
package bidi.aplikasi.bkkita.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import bidi.aplikasi.bkkita.R
import bidi.aplikasi.bkkita.custom.DrawingView
import com.bumptech.glide.Glide
import java.util.concurrent.TimeUnit

class GameActivity : AppCompatActivity() {

    /**
     * The wall-clock moment that counts as zero elapsed time, so each tick computes elapsed as now
     * minus startTime.
     */
    private var startTime: Long = 0
    private var elapsedTime: Long = 0
    /**
     * Guards startTimer so a second call cannot post the runnable again and run two loops at once.
     */
    private var isRunning = false

    /**
     * Bound to the main looper so the runnable can update timerTextView directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Refreshes the count-up timer once per second
    private val runnable = object : Runnable {
        override fun run() {
            elapsedTime = System.currentTimeMillis() - startTime
            updateCountUpText(elapsedTime)
            // Reposting keeps the loop alive, and each tick recomputes elapsed time from startTime
            // instead of counting ticks, so delays in delivery do not add up in the display.
            handler.postDelayed(this, 1000)
        }
    }

    private lateinit var idMateri: String
    private lateinit var nama: String
    private lateinit var game: String
    private lateinit var jawaban: String
    private lateinit var cara: String
    private lateinit var btnBack: ImageView
    private lateinit var imgGame: ImageView
    private lateinit var tvGame: TextView
    private lateinit var tvCara: TextView
    private lateinit var btnLihat: TextView

    private lateinit var clearButton: ImageView
    private lateinit var timerTextView: TextView
    private lateinit var drawingView: DrawingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val barColor = getColor(R.color.primary_900)

        val barStyle = SystemBarStyle.light(barColor, barColor)
        // Edge-to-edge lets content draw behind the system bars, which is why the inset padding
        // below is needed.
        enableEdgeToEdge(barStyle)
        setContentView(R.layout.activity_game)
        // Pads the root by the system bar insets so content stays clear of the bars, and returns
        // the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.game)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        btnBack = findViewById(R.id.btnBack)
        btnBack.setOnClickListener {
            finish()
        }

        // getStringExtra returns null for a missing key, and toString() on null gives the text
        // "null", so these fields are always initialised but may hold that literal.
        idMateri = intent.getStringExtra("idMateri").toString()
        nama = intent.getStringExtra("materi").toString()
        game = intent.getStringExtra("game").toString()
        jawaban = intent.getStringExtra("jawaban").toString()
        cara = intent.getStringExtra("cara").toString()

        imgGame = findViewById(R.id.imgGame)
        tvGame = findViewById(R.id.tvGame)
        tvCara = findViewById(R.id.tvCara)
        btnLihat = findViewById(R.id.btnLihat)

        clearButton = findViewById(R.id.clearButton)

        tvGame.text = nama
        tvCara.text = cara

        // The image loads asynchronously into imgGame, with the game value appended as the last
        // path segment of the remote address.
        Glide
            .with(imgGame)
            .load("https://www.app-server.example/bkkita/guru/${game}")
            .into(imgGame)

        timerTextView = findViewById(R.id.timerTextView)
        drawingView = findViewById(R.id.drawingView)
        clearButton.setOnClickListener {
            drawingView.clearDrawing()
        }
        // Passes on the same five extras under the same keys, so JawabanActivity reads them
        // exactly as this activity does.
        btnLihat.setOnClickListener {
            val intent = Intent(this, JawabanActivity::class.java)
            intent.putExtra("idMateri", idMateri)
            intent.putExtra("materi", nama)
            intent.putExtra("game", game)
            intent.putExtra("jawaban", jawaban)
            intent.putExtra("cara", cara)
            startActivity(intent)
        }
        // Runs on every onCreate, and elapsedTime is not saved in the bundle, so a recreated
        // activity counts again from zero.
        startTimer()
    }

    private fun startTimer() {
        if (!isRunning) {
            // Subtracting elapsedTime lets a restart continue from the previous count, and on the
            // first start elapsedTime is 0, so startTime is simply now.
            startTime = System.currentTimeMillis() - elapsedTime
            // A zero delay runs the first tick on the next pass of the looper, so "00:00:00"
            // appears at once.
            handler.postDelayed(runnable, 0)
            isRunning = true
        }
    }

    private fun updateCountUpText(elapsedTime: Long) {
        // Hours do not wrap, while minutes and seconds wrap at 60. For example, 3,725,000 ms gives
        // 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s, shown as "01:02:05".
        val hours = TimeUnit.MILLISECONDS.toHours(elapsedTime)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTime) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedTime) % 60

        // %02d pads to two digits but does not cap, so 100 hours or more shows three digits.
        val timeFormatted = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        timerTextView.text = timeFormatted
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending runnable stops the self-reposting loop, so the handler no longer
        // refers to this activity after it is destroyed.
        handler.removeCallbacks(runnable)
    }
}
