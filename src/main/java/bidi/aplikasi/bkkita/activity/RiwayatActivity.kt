/*
 * Loads the history list for one idMateri and the value from the session manager's fetchAuthToken,
 * and shows it in a RecyclerView. onCreate binds the views, reads the token and the intent extra,
 * then starts the first load. Pull-to-refresh reruns the same request. While a request runs, a
 * skeleton layout replaces the list, and an empty-state panel appears when the response carries no
 * list. Each item click arrives through ItemClickRiwayat and opens a dialog showing that item's
 * tanggapan.
 */
package bidi.aplikasi.bkkita.activity

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bidi.aplikasi.bkkita.R
import bidi.aplikasi.bkkita.adapter.RiwayatAdapter
import bidi.aplikasi.bkkita.custom.ItemClickRiwayat
import bidi.aplikasi.bkkita.service.APIClient
import bidi.aplikasi.bkkita.service.RiwayatItem
import bidi.aplikasi.bkkita.service.RiwayatResponse
import bidi.aplikasi.bkkita.service.SessionManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RiwayatActivity : AppCompatActivity(),  ItemClickRiwayat {


    private lateinit var dialognodata: RelativeLayout
    private lateinit var username: String
    private lateinit var recyclerViewItem: RecyclerView
    private lateinit var idMateri: String

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var skeletonLayout: LinearLayout

    private lateinit var btnBack: ImageView
    private lateinit var riwayatAdapter: RiwayatAdapter

    private lateinit var sessionManager: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(
            getColor(R.color.primary_900),
            getColor(R.color.primary_900)))
        setContentView(R.layout.activity_riwayat)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        sessionManager = SessionManager(this)
        // If fetchAuthToken returns null, toString turns it into the text "null", and that text is
        // what gets sent with every request.
        username = sessionManager.fetchAuthToken().toString()
        btnBack = findViewById(R.id.btnBack)

        btnBack.setOnClickListener {
            finish()
        }

        // getStringExtra gives null when the extra is missing, so idMateri then becomes the text
        // "null" rather than failing here.
        idMateri = intent.getStringExtra("idMateri").toString()

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        dialognodata = findViewById(R.id.dialog_nodata)
        skeletonLayout = findViewById(R.id.skeletonLayout)
        recyclerViewItem = findViewById(R.id.recycler_view_produk)

        recyclerViewItem.isNestedScrollingEnabled = false
        recyclerViewItem.layoutManager = LinearLayoutManager(this)

        swipeRefreshLayout.setOnRefreshListener {
            reloadData()
        }

        // Runs only after every lateinit view is bound, because the callbacks touch
        // skeletonLayout, recyclerViewItem and dialognodata.
        getRiwayat(idMateri, username)
    }

    /**
     * Shows the skeleton and hides the list, then enqueues the call asynchronously. The callbacks
     * below run later and decide what becomes visible.
     */
    private fun getRiwayat(idMateri: String, username: String) {
        skeletonLayout.visibility = View.VISIBLE
        recyclerViewItem.visibility = View.GONE

        val call = APIClient.apiService.getRiwayat(idMateri, username)
        call.enqueue(object : Callback<RiwayatResponse> {
            override fun onResponse(call: Call<RiwayatResponse>, response: Response<RiwayatResponse>) {
                // Runs for both successful and HTTP error responses. On an error the list is shown
                // again with whatever adapter it already had.
                skeletonLayout.visibility = View.GONE
                recyclerViewItem.visibility = View.VISIBLE

                if (response.isSuccessful) {
                    val itemList = response.body()?.riwayat
                    // Only a null list shows the empty panel. An empty but non-null list hides the
                    // panel and shows an empty RecyclerView.
                    if (itemList != null) {
                        dialognodata.visibility = View.GONE
                        // Each load builds a new adapter and replaces the previous one rather than
                        // updating it.
                        riwayatAdapter = RiwayatAdapter(itemList, this@RiwayatActivity)
                        recyclerViewItem.adapter = riwayatAdapter
                    } else {
                        dialognodata.visibility = View.VISIBLE
                    }
                } else {
                    Toast.makeText(this@RiwayatActivity, "Failed to load content", Toast.LENGTH_SHORT).show()
                }
            }

            // The RecyclerView stays GONE from the start of getRiwayat, so after a network failure
            // neither the list nor the empty panel is visible.
            override fun onFailure(call: Call<RiwayatResponse>, t: Throwable) {
                skeletonLayout.visibility = View.GONE
                Toast.makeText(this@RiwayatActivity, "An error occurred", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun reloadData() {
        // Logika untuk reload data, misalnya panggil API kembali
        getRiwayat(idMateri, username)
        // enqueue returns at once, so the refresh spinner stops before the response arrives, and
        // the skeleton then signals the load.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onItemClick(item: RiwayatItem) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_simpan_jurnal)
        // Back and outside touches do not close the dialog, so only btnYa dismisses it.
        dialog.setCancelable(false)
        val btnYa = dialog.findViewById<Button>(R.id.btnYa)
        val tvTanggapan = dialog.findViewById<TextView>(R.id.text_success)

        tvTanggapan.text = item.tanggapan

        btnYa.setOnClickListener {
            dialog.dismiss()

        }
        dialog.show()
    }
}
