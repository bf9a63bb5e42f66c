package bidi.aplikasi.bkkita.service

// MasukKelasItem untuk menyimpan data anggota kelas
data class MasukKelasItem(
    val id: String,
    val username: String,
    var idKelas: String
)
