package bidi.aplikasi.bkkita.service

// SoalItem untuk menyimpan satu soal jurnal dan jawaban yang diketik
data class SoalItem(
    val soal: String,
    var jawaban: String
)
