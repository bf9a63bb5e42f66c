package bidi.aplikasi.bkkita.custom

import bidi.aplikasi.bkkita.service.RPLItem

// ItemClickListener menerima baris RPL yang diketuk
interface ItemClickListener {
    fun onItemClick(item: RPLItem)
}
