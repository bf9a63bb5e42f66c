package bidi.aplikasi.fitlit.adapter

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import bidi.aplikasi.bkkita.R
import bidi.aplikasi.bkkita.service.SoalItem

// SoalAdapter menampilkan satu soal per halaman dan menyimpan jawaban yang diketik ke item soal
class SoalAdapter(val data: List<SoalItem>) : RecyclerView.Adapter<SoalAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvSoal: TextView = view.findViewById(R.id.tvSoal)
        val edJawaban: EditText = view.findViewById(R.id.edJawaban)
        var watcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_soal, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.tvSoal.text = item.soal
        // Watcher lama dilepas dulu agar halaman yang dipakai ulang tidak menulis ke soal lain
        holder.edJawaban.removeTextChangedListener(holder.watcher)
        holder.edJawaban.setText(item.jawaban)
        holder.watcher = holder.edJawaban.doAfterTextChanged { item.jawaban = it.toString() }
    }

    override fun getItemCount() = data.size
}
