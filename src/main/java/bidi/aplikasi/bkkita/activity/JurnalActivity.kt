/*
 * Shows a timed set of questions loaded from the API in a ViewPager2 and submits every answer as
 * one evaluation. onCreate binds the views, starts a count-up timer and calls getSoal. A
 * successful load goes to setupViewPager, which installs the adapter and the navigation and submit
 * listeners. Submitting joins the adapter's answers and sends them through simpanEvaluasi, whose
 * success opens a dialog that closes the activity. The timer state (startTime, elapsedTime,
 * isRunning) is shared by startTimer and the repeating runnable, and username and idMateri are
 * read when the answers are submitted.
 */
package bidi.aplikasi.bkkita.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import bidi.aplikasi.bkkita.R
import bidi.aplikasi.bkkita.service.APIClient
import bidi.aplikasi.bkkita.service.EvaluasiItem
import bidi.aplikasi.bkkita.service.EvaluasiResponse
import bidi.aplikasi.bkkita.service.SessionManager
import bidi.aplikasi.bkkita.service.SoalItem
import bidi.aplikasi.bkkita.service.SoalResponse
import bidi.aplikasi.fitlit.adapter.SoalAdapter

import java.util.concurrent.TimeUnit

class JurnalActivity : AppCompatActivity() {

    private lateinit var btnBack: ImageView
    private lateinit var viewPager: ViewPager2
    private lateinit var buttonNext: TextView
    private lateinit var buttonPrevious: TextView
    private lateinit var buttonBermain: TextView
    private lateinit var username: String
    private lateinit var idMateri: String
    /**
     * Only assigned in the submit listener, so it holds the most recently submitted answer string.
     */
    private lateinit var jawaban:String
    private lateinit var sessionManager: SessionManager

    private lateinit var timerTextView: TextView

    /**
     * Stored as "now minus time already elapsed", so that currentTimeMillis minus startTime always
     * gives the total time on the clock.
     */
    private var startTime: Long = 0
    private var elapsedTime: Long = 0
    private var isRunning: Boolean = false
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every second on the main looper, so the display keeps ticking until onDestroy
     * removes it.
     */
    private val runnable = object : Runnable {
        override fun run() {
            elapsedTime = System.currentTimeMillis() - startTime
            updateCountUpText(elapsedTime)
            handler.postDelayed(this, 1000) // Update every second
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(getColor(R.color.primary_900), getColor(R.color.primary_900)),
        )
        setContentView(R.layout.activity_jurnal)
        // Edge-to-edge lets the layout draw under the system bars, so the root view is padded by
        // their insets to keep content out from under them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        btnBack = findViewById(R.id.btnBack)
        btnBack.setOnClickListener {
            finish()
        }

        sessionManager = SessionManager(this)
        // Kotlin string templates turn a null token into the text "null", so this field is never
        // null.
        username ="${sessionManager.fetchAuthToken()}"

        // A missing "idMateri" extra likewise becomes the text "null" rather than failing here.
        idMateri = "${intent.getStringExtra("idMateri")}"

        timerTextView = findViewById(R.id.timerTextView)
        viewPager = findViewById(R.id.viewPager)
        buttonPrevious = findViewById(R.id.buttonPrevious)
        buttonNext = findViewById(R.id.buttonNext)
        buttonBermain = findViewById(R.id.buttonBermain)

        // The timer starts before the questions arrive, so the time spent loading is counted too.
        startTimer()

        getSoal()
    }

    private fun getSoal(){
        val apiService = APIClient.getApiService()
        val call = apiService.getSoal()
        // Retrofit on Android delivers these callbacks on the main thread, which lets them touch
        // views and show toasts directly.
        call.enqueue(object : retrofit2.Callback<SoalResponse> {
            override fun onResponse(call: retrofit2.Call<SoalResponse>, response: retrofit2.Response<SoalResponse>) {
                if (response.isSuccessful) {
                    // If the body or its soal list is null, nothing is shown and no toast appears.
                    response.body()?.soal?.let {
                        setupViewPager(it)
                    }
                } else {
                    Toast.makeText(this@JurnalActivity, "Failed to load content", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: retrofit2.Call<SoalResponse>, t: Throwable) {
                Toast.makeText(this@JurnalActivity, "An error occurred", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun setupViewPager(contents: List<SoalItem>) {
        // Each call builds a new adapter that replaces the one already on the pager.
        val adapter = SoalAdapter(contents)
        viewPager.adapter = adapter

        // Moves back one page unless already on the first page. Leaving page 1 lands on page 0, so
        // the button is hidden there.
        buttonPrevious.setOnClickListener {
            val currentItem = viewPager.currentItem
            if (currentItem > 0) {
                viewPager.currentItem = currentItem - 1
            }
            if (currentItem == 1){
                buttonPrevious.visibility = View.INVISIBLE
            }
        }

        buttonNext.setOnClickListener {
            val currentItem = viewPager.currentItem
            // Advances only while a later page exists. With 5 questions, a click on page 4 does
            // nothing.
            if (currentItem < contents.size - 1) {
                viewPager.currentItem = currentItem + 1
                buttonPrevious.visibility = View.VISIBLE
            }
        }

        // Collect every answer from the adapter as one ";"-separated string
        buttonBermain.setOnClickListener {
            // Answers keep the adapter's order. Answers "A", "C", "B" become "A;C;B".
            val data = adapter.data
            jawaban = data.joinToString(";") { it.jawaban }
            simpanEvaluasi(idMateri, username, jawaban)
        }

        // Shows Previous only after the first page and swaps Next for the submit button on the
        // last page. With 5 questions, position 4 hides Next and shows Bermain, and positions 0 to
        // 3 do the reverse. With 1 question, position 0 is already the last, so only Bermain
        // shows.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                buttonPrevious.isEnabled = position > 0
                buttonNext.isEnabled = position < contents.size - 1

                if (position == 0){
                    buttonPrevious.visibility = View.INVISIBLE
                }

                if (position == 1){
                    buttonPrevious.visibility = View.VISIBLE
                }

                if (position == contents.size - 1) {
                    buttonNext.visibility = View.GONE
                    buttonBermain.visibility = View.VISIBLE
                }

                if (position < contents.size - 1) {
                    buttonNext.visibility = View.VISIBLE
                    buttonBermain.visibility = View.GONE
                }
            }
        })
    }


    private fun reloadData() {
        getSoal()
        swipeRefreshLayout.isRefreshing = false
    }

    private fun startTimer() {
        // The isRunning guard stops a second call from posting the runnable twice, which would
        // update the display twice per second.
        if (!isRunning) {
            // Resuming after 30000 ms already elapsed puts startTime 30 s in the past, so the
            // count continues from 00:00:30.
            startTime = System.currentTimeMillis() - elapsedTime
            // A delay of 0 runs the first update on the next pass of the main loop instead of
            // waiting a full second.
            handler.postDelayed(runnable, 0)
            isRunning = true
        }
    }

    private fun updateCountUpText(elapsedTime: Long) {
        // Minutes and seconds wrap at 60 but hours do not. For example, 3725000 ms gives 1 h, 62 %
        // 60 = 2 min and 3725 % 60 = 5 s, shown as "01:02:05".
        val hours = TimeUnit.MILLISECONDS.toHours(elapsedTime)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTime) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedTime) % 60

        val timeFormatted = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        timerTextView.text = timeFormatted
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this the self-reposting runnable would keep running and holding the activity
        // after it is destroyed.
        handler.removeCallbacks(runnable) // Clean up handler
    }

    private fun simpanEvaluasi(idRpl: String, username: String, jawaban: String) {
        // idMateri from the intent is sent as the idRpl field of the request.
        val requestBody = EvaluasiItem(idRpl, username, jawaban)
        val apiService = APIClient.getApiService()
        val call = apiService.simpanEvaluasi(requestBody)
        call.enqueue(object : retrofit2.Callback<EvaluasiResponse> {
            override fun onResponse(call: retrofit2.Call<EvaluasiResponse>, response: retrofit2.Response<EvaluasiResponse>) {
                if (response.isSuccessful) {
                    // A successful response with a null body shows "Request failed" instead of the
                    // dialog.
                    response.body()?.let {
                        showSuccessDialog()
                    } ?: Toast.makeText(this@JurnalActivity, "Request failed", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@JurnalActivity, "Failed load data", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: retrofit2.Call<EvaluasiResponse>, t: Throwable) {
                Toast.makeText(this@JurnalActivity, "An error occurred", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun showSuccessDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_simpan_jurnal)
        // Back presses and outside taps cannot close the dialog, so btnYa is the only way out, and
        // it also finishes the activity.
        dialog.setCancelable(false)

        val btnYa = dialog.findViewById<Button>(R.id.btnYa)
        btnYa.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }
}
