package bidi.aplikasi.bkkita.service

// NarasiItem untuk menyimpan data narasi
data class NarasiItem(
    val id: String,
    val judul: String,
    val konten: String,
    val img: String
)
