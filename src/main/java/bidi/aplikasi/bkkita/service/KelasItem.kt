package bidi.aplikasi.bkkita.service

// KelasItem untuk menyimpan data kelas
data class KelasItem(
    val id: String,
    val tingkat: String,
    val kode: String,
    val namaGuru: String,
    val nama: String
)
