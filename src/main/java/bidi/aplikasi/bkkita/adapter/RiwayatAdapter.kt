/*
 * Binds each RiwayatItem to an item_riwayat row that shows its answer and time, and reports the
 * tapped item through the ItemClickRiwayat listener.
 */
package bidi.aplikasi.bkkita.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bidi.aplikasi.bkkita.R
import bidi.aplikasi.bkkita.custom.ItemClickRiwayat
import bidi.aplikasi.bkkita.service.RiwayatItem

// RiwayatAdapter menampilkan jawaban jurnal dan waktunya
class RiwayatAdapter(
    private val list: List<RiwayatItem>,
    private val listener: ItemClickRiwayat
) : RecyclerView.Adapter<RiwayatAdapter.ViewHolder>() {

    /**
     * The answer goes into the view with id tvMateri and the time into tvDurasi. MateriJobsTest
     * reads the joined answers, such as 'a;b;c', from tvMateri.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvJawaban: TextView = view.findViewById(R.id.tvMateri)
        val tvWaktu: TextView = view.findViewById(R.id.tvDurasi)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_riwayat, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.tvJawaban.text = item.jawaban
        holder.tvWaktu.text = item.waktu
        // The listener is set on every bind, so a recycled row replaces its old listener and
        // reports the item now at its position.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    override fun getItemCount() = list.size
}
