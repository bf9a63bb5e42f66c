/*
 * Binds each RPLItem's materi, metode and durasi into an item_rpl row, and passes the tapped item
 * to the ItemClickListener, which MateriJobsTest relies on to open the detail screen.
 */
package bidi.aplikasi.bkkita.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bidi.aplikasi.bkkita.R
import bidi.aplikasi.bkkita.custom.ItemClickListener
import bidi.aplikasi.bkkita.service.RPLItem

// RplAdapter menampilkan satu baris untuk setiap RPL
class RplAdapter(
    private val list: List<RPLItem>,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<RplAdapter.ViewHolder>() {

    /**
     * The three text views are looked up once per holder, so binding only sets text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvMateri: TextView = view.findViewById(R.id.tvMateri)
        val tvMetode: TextView = view.findViewById(R.id.tvMetode)
        val tvDurasi: TextView = view.findViewById(R.id.tvDurasi)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rpl, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.tvMateri.text = item.materi
        holder.tvMetode.text = item.metode
        holder.tvDurasi.text = item.durasi
        // Rebound rows get a fresh listener that captures the current item, so a recycled view
        // never reports the item it showed before.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    override fun getItemCount() = list.size
}
