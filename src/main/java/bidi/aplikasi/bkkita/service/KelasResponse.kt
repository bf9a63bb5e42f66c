package bidi.aplikasi.bkkita.service

// KelasResponse untuk menampung data kelas
data class KelasResponse(val kelas: MutableList<KelasItem>)
