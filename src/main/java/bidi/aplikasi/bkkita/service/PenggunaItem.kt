package bidi.aplikasi.bkkita.service

// PenggunaItem untuk menyimpan data pengguna
data class PenggunaItem(
    val nama: String,
    val username: String,
    val password: String
)
