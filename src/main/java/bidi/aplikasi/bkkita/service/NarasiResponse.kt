package bidi.aplikasi.bkkita.service

// NarasiResponse untuk menampung data narasi
data class NarasiResponse(val narasi: MutableList<NarasiItem>)
