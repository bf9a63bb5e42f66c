package bidi.aplikasi.bkkita.service

// EvaluasiItem untuk menyimpan jawaban jurnal satu RPL
data class EvaluasiItem(
    val idRpl: String,
    val username: String,
    val jawaban: String
)
