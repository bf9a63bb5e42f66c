package bidi.aplikasi.bkkita.service

// JenisItem untuk menyimpan data jenis permainan
data class JenisItem(
    val id: String,
    val idGames: String,
    val namaGames: String,
    val deskripsi: String,
    val img: String
)
