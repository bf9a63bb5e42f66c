package bidi.aplikasi.bkkita.service

// PenggunaResponse untuk menampung semua data pengguna
data class PenggunaResponse(val pengguna: MutableList<PenggunaItem>)
