/*
 * Shows the details of one lesson item passed in through Intent extras and embeds a YouTube player
 * for its video. onCreate copies each extra into a field, fills the text views, hides the game and
 * video sections when their extras are empty, and wires the buttons that open the next screens
 * with the item's id. The player is set up by hand: a fullscreen listener moves the player's
 * fullscreen view into a separate container, and onReady stores the player and queues the video.
 * The shared isFullScreen flag ties together the back-press callback, the fullscreen listener and
 * the rotation handler so that each one knows which state the player is in.
 */
package bidi.aplikasi.bkkita.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import bidi.aplikasi.bkkita.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class DetailActivity : AppCompatActivity() {
    private lateinit var btnBack: ImageView
    private lateinit var idMateri : String
    private lateinit var durasi : String
    private lateinit var materi : String
    private lateinit var metode : String
    private lateinit var cara : String
    private lateinit var alat : String
    private lateinit var bidang_layanan : String
    private lateinit var jenis_bimbingan : String
    private lateinit var komponen_layanan : String
    private lateinit var standar_kompetensi : String
    private lateinit var tujuan : String
    private lateinit var game : String
    private lateinit var video : String
    /**
     * The answer and method text are not displayed here; they are only forwarded to the game or
     * attachment screen.
     */
    private lateinit var jawaban : String

    private lateinit var tvMetode : TextView
    private lateinit var tvDurasi : TextView
    private lateinit var tvMateri : TextView
    private lateinit var tvTujuan : TextView
    private lateinit var tvAlat : TextView
    private lateinit var tvKomponen : TextView
    private lateinit var tvBidang : TextView
    private lateinit var tvJenis : TextView
    private lateinit var tvStandar : TextView
    private lateinit var bgGame : RelativeLayout
    private lateinit var bgVideo : RelativeLayout
    private lateinit var btnJurnal : RelativeLayout
    private lateinit var btnRiwayat : RelativeLayout
    private lateinit var btnMulai : TextView

    /**
     * Assigned only in the player's onReady callback, so any use before the player is ready must
     * check it first, as onConfigurationChanged does.
     */
    private lateinit var youTubePlayer: YouTubePlayer
    /**
     * Set true and false only by the fullscreen listener, so it tracks the player's real state
     * rather than the screen orientation.
     */
    private var isFullScreen = false
    /**
     * While the player is fullscreen, back leaves fullscreen through the player, which then calls
     * onExitFullscreen; otherwise back closes the screen.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Handle the back press
            if (isFullScreen) youTubePlayer.toggleFullscreen()
            else finish()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge drawing lets content run under the system bars, and both colour arguments
        // use primary_900 so the status bar keeps that colour.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(getColor(R.color.primary_900), getColor(R.color.primary_900))
        )
        setContentView(R.layout.activity_detail)
        // Pads the root view by the system bar insets so that content drawn edge-to-edge is not
        // covered by the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        btnBack = findViewById(R.id.btnBack)
        btnBack.setOnClickListener{finish()}

        // The key read here is "id", but every screen launched below receives it as "idMateri". A
        // missing extra becomes the text "null" through toString, so these fields are never null.
        idMateri = intent.getStringExtra("id").toString()
        durasi = intent.getStringExtra("durasi").toString()
        materi = intent.getStringExtra("materi").toString()
        metode = intent.getStringExtra("metode").toString()
        alat = intent.getStringExtra("alat").toString()
        bidang_layanan = intent.getStringExtra("bidang_layanan").toString()
        jenis_bimbingan = intent.getStringExtra("jenis_bimbingan").toString()
        komponen_layanan = intent.getStringExtra("komponen_layanan").toString()
        standar_kompetensi = intent.getStringExtra("standar_kompetensi").toString()
        tujuan = intent.getStringExtra("tujuan").toString()
        game = intent.getStringExtra("game").toString()
        video = intent.getStringExtra("video").toString()
        jawaban = intent.getStringExtra("jawaban").toString()
        cara = intent.getStringExtra("cara").toString()

        tvMetode = findViewById(R.id.tvMetode)
        tvDurasi = findViewById(R.id.tvDurasi)
        tvMateri = findViewById(R.id.tvMateri)
        tvTujuan = findViewById(R.id.tvTujuan)
        tvAlat = findViewById(R.id.tvAlat)
        tvKomponen = findViewById(R.id.tvKomponen)
        tvBidang = findViewById(R.id.tvBidang)
        tvJenis = findViewById(R.id.tvJenis)
        tvStandar = findViewById(R.id.tvStandar)
        bgGame = findViewById(R.id.bgGame)
        bgVideo = findViewById(R.id.bgVideo)
        btnJurnal = findViewById(R.id.btnJurnal)

        tvMetode.text = metode
        tvDurasi.text = durasi
        tvMateri.text = materi
        tvTujuan.text = tujuan
        tvAlat.text = alat
        tvKomponen.text = komponen_layanan
        tvBidang.text = bidang_layanan
        tvJenis.text = jenis_bimbingan
        tvStandar.text = standar_kompetensi
        // Only an extra that is present but empty hides a section; a missing extra has already
        // become "null" and leaves the section visible.
        if (game == ""){bgGame.visibility = RelativeLayout.GONE}
        if (video == ""){bgVideo.visibility = RelativeLayout.GONE}

        btnMulai = findViewById(R.id.btnMulai)
        btnMulai.setOnClickListener{
            // The route depends on the exact title text. One title opens a web address in an
            // external app, and a second opens GameActivity. Every other title opens
            // LampiranActivity. Both in-app screens get the same five extras.
            if(materi == "Menghubungkan Titik"){
                val url = "https://games-publisher.example/game-menghubungkan-titik"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }else if (materi == "Warisan Tanah Nenek"){
                val intentGame = Intent(this, GameActivity::class.java)
                intentGame.putExtra("idMateri", idMateri)
                intentGame.putExtra("materi", materi)
                intentGame.putExtra("game", game)
                intentGame.putExtra("jawaban", jawaban)
                intentGame.putExtra("cara", cara)
                startActivity(intentGame)
            } else {
                val intentLampiran = Intent(this, LampiranActivity::class.java)
                intentLampiran.putExtra("idMateri", idMateri)
                intentLampiran.putExtra("materi", materi)
                intentLampiran.putExtra("game", game)
                intentLampiran.putExtra("jawaban", jawaban)
                intentLampiran.putExtra("cara", cara)
                startActivity(intentLampiran)
            }
        }
        // The journal and history screens need only the item id.
        btnJurnal.setOnClickListener{
            val intent = Intent(this, JurnalActivity::class.java)
            intent.putExtra("idMateri", idMateri)
            startActivity(intent)
        }
        btnRiwayat = findViewById(R.id.btnRiwayat)
        btnRiwayat.setOnClickListener{
            val intent = Intent(this, RiwayatActivity::class.java)
            intent.putExtra("idMateri", idMateri)
            startActivity(intent)
        }



        // This callback is enabled from the start, so it replaces the default back behaviour for
        // the whole life of the screen.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        // The player view and fullScreenContainer are different views. The container stays hidden
        // until the player asks to go fullscreen.
        val youtubePlayerView = findViewById<YouTubePlayerView>(R.id.youtubePlayerView)
        val fullScreenContainer = findViewById<ViewGroup>(R.id.fullScreenContainer)
        
        //Add a Fullscreen Listener
        lifecycle.addObserver(youtubePlayerView)
        // The player view was registered as a lifecycle observer just above, so it follows this
        // screen's lifecycle events.
        youtubePlayerView.addFullscreenListener(object : FullscreenListener {
            override fun onEnterFullscreen(
                fullscreenView: View,
                exitFullscreen: () -> Unit
            ) {
                // The flag is set before the view is added, so a rotation triggered by the
                // orientation request below already sees the fullscreen state.
                isFullScreen = true
                fullScreenContainer.visibility = View.VISIBLE
                fullScreenContainer.addView(fullscreenView)

                // The controller acts on the window, so it hides the status and navigation bars
                // together. A swipe brings them back for a short time without leaving fullscreen.
                val windowInsetsController = WindowInsetsControllerCompat(window, findViewById(R.id.main))
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
                windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                // A fixed landscape request is left alone. Any other request is changed to sensor
                // landscape, so entering fullscreen also rotates the screen.
                if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
            }

            override fun onExitFullscreen() {

                isFullScreen = false
                // Removing every child from the container gives the fullscreen view back to the
                // player, and the container is emptied for the next fullscreen.
                fullScreenContainer.visibility = View.GONE
                fullScreenContainer.removeAllViews()

                val windowInsetsController = WindowInsetsControllerCompat(window, findViewById(R.id.main))
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
                // A request for free sensor rotation is kept. Any other request, such as the
                // landscape set on entry, is cleared to unspecified so the screen can go back to
                // portrait.
                if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
        })

        // When the player is ready, it is stored for later use and the video id from the extras is
        // queued at 0 seconds. loadOrCueVideo uses the lifecycle to choose between loading and
        // cueing the video.
        val listener: YouTubePlayerListener = object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                this@DetailActivity.youTubePlayer = youTubePlayer
                val videoId = video
                youTubePlayer.loadOrCueVideo(
                    lifecycle,
                    videoId,
                    0f
                )
            }
        }

        // Setting controls to 1 shows the player's controls, and setting fullscreen to 1 shows its
        // fullscreen button, which starts the listener above.
        val iFramePlayerOptions = IFramePlayerOptions.Builder()
            .controls(1)
            .fullscreen(1)
            .build()

        // Automatic initialization is turned off before the explicit call, so the player starts
        // with this listener and these options.
        youtubePlayerView.enableAutomaticInitialization = false
        youtubePlayerView.initialize(listener, iFramePlayerOptions)

    }
    /**
     * Rotation drives fullscreen: landscape enters it and portrait leaves it. The isFullScreen
     * checks stop toggleFullscreen from flipping a state that already matches the orientation;
     * before the player is ready there is nothing to toggle.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Configurations other than landscape or portrait do nothing here. Rotating to landscape
        // enters fullscreen, and that change then sets isFullScreen through the listener.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            if(!isFullScreen && ::youTubePlayer.isInitialized) youTubePlayer.toggleFullscreen()
        }else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            if(isFullScreen) youTubePlayer.toggleFullscreen()
        }
    }
}
