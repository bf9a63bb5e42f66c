/*
 * Robolectric tests that walk the lesson screens against the backend stub. Each test signs in,
 * joins a class by code, opens Layanan Dasar and a bidang's RPL list, then follows a row into the
 * detail, game, answer, journal and history screens. Every test builds its path fresh through the
 * rpl and detail helpers, and asserts on extras, visible text and view visibility. Server answers
 * arrive asynchronously, so checks that depend on loaded data first wait with waitUntil.
 */
package bidi.aplikasi.bkkita

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bidi.aplikasi.bkkita.activity.DetailActivity
import bidi.aplikasi.bkkita.activity.GameActivity
import bidi.aplikasi.bkkita.activity.JawabanActivity
import bidi.aplikasi.bkkita.activity.JurnalActivity
import bidi.aplikasi.bkkita.activity.LampiranActivity
import bidi.aplikasi.bkkita.activity.RiwayatActivity
import bidi.aplikasi.bkkita.activity.RplActivity
import bidi.aplikasi.bkkita.activity.WebviewTestActivity
import bidi.aplikasi.bkkita.custom.DrawingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MateriJobsTest {
    /**
     * Reads Backend.stub before every test; each test below depends on it answering the app's
     * requests.
     */
    @Before
    fun backend() {
        Backend.stub
    }

    // Student of class 7A opens Layanan Dasar and the RPL list of one bidang.
    private fun rpl(email: String, code: String, bidang: Int): RplActivity =
        joinClass(signIn(email), code).also { home -> waitUntil { home.text(R.id.tvNamaKelas).isNotEmpty() } }
            .open<android.app.Activity>(R.id.btnMulai).open(bidang)

    /**
     * Opens the first RPL row of class BK7A for the given bidang and returns the detail screen
     * started from the list.
     */
    private fun detail(email: String, bidang: Int): DetailActivity {
        val list = rpl(email, "BK7A", bidang)
        rows(list.findViewById(R.id.recycler_view_produk))[0].performClick()
        return follow(list)
    }

    @Test
    fun layananDasarListsTheClassRplOfThatBidang() {
        val list = rpl("tono@example.com", "BK7A", R.id.btnAkademik)
        // The bidang button passes its label as the 'bidang' extra to RplActivity.
        assertEquals("Akademik", list.intent.getStringExtra("bidang"))
        // Class BK7A has exactly one Akademik RPL, so single() fails if the list holds any other
        // count.
        val row = rows(list.findViewById(R.id.recycler_view_produk)).single()
        assertEquals("Mengenal Gaya Belajar", row.findViewById<TextView>(R.id.tvMateri).text.toString())
        assertEquals("2 x 40 menit", row.findViewById<TextView>(R.id.tvDurasi).text.toString())

        // Swipe refresh loads again; the header image opens the first item.
        pull(list)
        rows(list.findViewById(R.id.recycler_view_produk))
        val detail: DetailActivity = list.open(R.id.image)
        assertEquals("1", detail.intent.getStringExtra("id"))
        // The posttest button opens the web form screen with a form URL in the 'googleForm' extra,
        // which WebviewTestActivity loads.
        val form: WebviewTestActivity = list.open(R.id.btnPosttest)
        assertEquals("https://forms.gle/gHRnHyT3SWJp5ecQ8", form.intent.getStringExtra("googleForm"))
    }

    @Test
    fun bidangWithoutRplShowsTheNoDataPanel() {
        // Class BK8B has no Karir RPL. The no-data panel is checked only after the skeleton hides,
        // which marks the load as finished.
        val list = rpl("wati@example.com", "BK8B", R.id.btnKarir)
        waitUntil { list.findViewById<View>(R.id.skeletonLayout).visibility == View.GONE }
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.dialog_nodata).visibility)
        // With no item loaded, the header image opens nothing.
        list.click(R.id.image)
        // nextStartedActivity is null when no activity has been started since the last read.
        assertNull(shadowOf(list).nextStartedActivity)
    }

    @Test
    fun detailShowsEveryFieldAndHidesAnEmptyVideo() {
        val detail = detail("joko@example.com", R.id.btnAkademik)
        assertEquals("Mengenal Gaya Belajar", detail.text(R.id.tvMateri))
        assertEquals("Diskusi kelompok", detail.text(R.id.tvMetode))
        assertEquals("Akademik", detail.text(R.id.tvBidang))
        assertEquals("Kematangan intelektual", detail.text(R.id.tvStandar))
        // This RPL has an empty video, so the video block is gone while the game block stays
        // visible.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.bgVideo).visibility)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.bgGame).visibility)
        // Turning the device before the player is ready leaves the screen as it is.
        detail.onConfigurationChanged(Configuration(detail.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        // Any other materi starts the attachment screen with the picture and the PDF.
        val lampiran: LampiranActivity = detail.open(R.id.btnMulai)
        assertEquals("Mengenal Gaya Belajar", lampiran.text(R.id.tvGame))
        // The attachment screen shows the materi title and a visible PDF view.
        assertEquals(View.VISIBLE, lampiran.findViewById<View>(R.id.pdfView).visibility)
    }

    @Test
    fun mulaiRoutesByMateri() {
        val karir = detail("lina@example.com", R.id.btnKarir)
        karir.click(R.id.btnMulai)
        // The Karir materi starts no app screen. It starts an ACTION_VIEW intent for a web link
        // that ends in the game's path.
        val web = shadowOf(karir).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertTrue(web.dataString!!.endsWith("game-menghubungkan-titik"))

        val pribadi = detail("lina@example.com", R.id.btnPribadi)
        // The Pribadi RPL has a video, so its video block shows. Mulai then opens the game screen
        // with the image file name in the 'game' extra.
        assertEquals(View.VISIBLE, pribadi.findViewById<View>(R.id.bgVideo).visibility)
        val game: GameActivity = pribadi.open(R.id.btnMulai)
        assertEquals("Warisan Tanah Nenek", game.text(R.id.tvGame))
        assertEquals("warisan.png", game.intent.getStringExtra("game"))
    }

    /**
     * Native graphics mode renders real pixels into bitmaps, which the stroke checks below read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun gameCountsUpClearsStrokesAndShowsTheAnswer() {
        val game: GameActivity = detail("rudi@example.com", R.id.btnPribadi).open(R.id.btnMulai)
        // The timer reads the wall clock once a second.
        Thread.sleep(1100)
        // After a second of real time has passed, idling the main looper for one second runs the
        // pending timer tick, so the label shows between 1 and 9 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(game.text(R.id.timerTextView).matches(Regex("00:00:0[1-9]")))

        val canvas = game.findViewById<DrawingView>(R.id.drawingView)
        // Sends a synthetic touch at height 50, with the given action and x, straight into
        // DrawingView.
        fun touch(action: Int, x: Float) =
            canvas.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 50f, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        // The stroke runs from x=10 to x=90 at y=50, so it crosses the pixel at (50, 50).
        touch(MotionEvent.ACTION_MOVE, 90f)
        // Lays the view out at 100 by 100, draws it into a new transparent bitmap and reads its
        // centre pixel; 0 means nothing was drawn there.
        fun pixel() = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
            .also { canvas.layout(0, 0, 100, 100); canvas.draw(Canvas(it)) }.getPixel(50, 50)
        assertNotEquals(0, pixel())
        game.click(R.id.clearButton)
        // clearButton empties the path, so the centre pixel is transparent again.
        assertEquals(0, pixel())

        val jawaban: JawabanActivity = game.open(R.id.btnLihat)
        // btnLihat passes the answer image file for this game.
        assertEquals("warisan_jawaban.png", jawaban.intent.getStringExtra("jawaban"))
        assertEquals("Warisan Tanah Nenek", jawaban.text(R.id.tvGame))
        val jurnal: JurnalActivity = jawaban.open(R.id.btnJurnal)
        // The journal receives idMateri '2' for the Pribadi materi.
        assertEquals("2", jurnal.intent.getStringExtra("idMateri"))
    }

    @Test
    fun jurnalPagesThroughQuestionsAndSavesTheAnswersToRiwayat() {
        val detail = detail("siswa@example.com", R.id.btnAkademik)
        val jurnal: JurnalActivity = detail.open(R.id.btnJurnal)
        val pager = jurnal.findViewById<ViewPager2>(R.id.viewPager)
        // The pager has no adapter until the questions arrive, so the test waits for it.
        waitUntil { pager.adapter != null }
        val prev = jurnal.findViewById<View>(R.id.buttonPrevious)
        val next = jurnal.findViewById<View>(R.id.buttonNext)
        val submit = jurnal.findViewById<View>(R.id.buttonBermain)
        fun answer(text: String) {
            // ViewPager2 keeps its pages in an internal RecyclerView at child 0, and the holder
            // for currentItem is the page on screen.
            val pages = pager.getChildAt(0) as RecyclerView
            pages.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
                .findViewById<EditText>(R.id.edJawaban).setText(text)
        }
        // On the first page the previous button is invisible but keeps its space.
        assertEquals(View.INVISIBLE, prev.visibility)
        // SoalAdapter writes the typed text into the SoalItem on each change, so answers survive
        // paging.
        answer("a")
        jurnal.click(R.id.buttonNext)
        assertEquals(View.VISIBLE, prev.visibility)
        answer("b")
        jurnal.click(R.id.buttonPrevious)
        assertEquals(0, pager.currentItem)
        assertEquals(View.INVISIBLE, prev.visibility)
        jurnal.click(R.id.buttonNext)
        jurnal.click(R.id.buttonNext)
        // There are three questions: on the last page the next button is removed and the submit
        // button takes its place.
        assertEquals(View.GONE, next.visibility)
        assertEquals(View.VISIBLE, submit.visibility)
        answer("c")
        jurnal.click(R.id.buttonBermain)
        // Submitting opens a confirmation dialog; the wait covers the dialog being shown with its
        // content laid out.
        waitUntil { latestDialog().isShowing && latestDialog().findViewById<View>(R.id.btnYa) != null }
        latestDialog().findViewById<View>(R.id.btnYa).performClick()
        // Confirming saves the journal and closes the journal screen.
        assertTrue(jurnal.isFinishing)

        // Riwayat shows the seeded entry and the new one; a tap shows the teacher's tanggapan.
        val riwayat: RiwayatActivity = detail.open(R.id.btnRiwayat)
        val rows = rows(riwayat.findViewById(R.id.recycler_view_produk))
        // The new entry is the three answers joined with ';' in page order.
        assertEquals("a;b;c", rows.last().findViewById<TextView>(R.id.tvMateri).text.toString())
        rows.first().performClick()
        assertEquals("Bagus, coba buat peta pikiran untuk tiap bab.",
            latestDialog().findViewById<TextView>(R.id.text_success).text.toString())
    }

    @Test
    fun emptyRiwayatShowsNoRows() {
        val riwayat: RiwayatActivity = detail("baru@example.com", R.id.btnAkademik).open(R.id.btnRiwayat)
        val list = riwayat.findViewById<RecyclerView>(R.id.recycler_view_produk)
        waitUntil { list.adapter != null }
        // This account has no riwayat, so the list is empty, and it stays empty after a pull
        // refresh finishes.
        assertEquals(0, list.adapter!!.itemCount)
        pull(riwayat)
        waitUntil { riwayat.findViewById<View>(R.id.skeletonLayout).visibility == View.GONE }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
