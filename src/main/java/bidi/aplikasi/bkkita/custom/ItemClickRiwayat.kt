package bidi.aplikasi.bkkita.custom

import bidi.aplikasi.bkkita.service.RiwayatItem

// ItemClickRiwayat menerima baris riwayat yang diketuk
interface ItemClickRiwayat {
    fun onItemClick(item: RiwayatItem)
}
