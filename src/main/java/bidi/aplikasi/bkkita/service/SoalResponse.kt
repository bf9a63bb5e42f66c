package bidi.aplikasi.bkkita.service

// SoalResponse untuk menampung data soal
data class SoalResponse(val soal: List<SoalItem>)
