package bidi.aplikasi.bkkita.service

// CariKelasResponse untuk menampung kelas yang cocok dengan kode
data class CariKelasResponse(val cariKelas: List<KelasItem>)
