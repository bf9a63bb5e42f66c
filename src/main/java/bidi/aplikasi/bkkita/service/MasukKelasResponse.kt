package bidi.aplikasi.bkkita.service

// MasukKelasResponse untuk menampung data masuk kelas
data class MasukKelasResponse(val masukKelas: MutableList<MasukKelasItem>)
