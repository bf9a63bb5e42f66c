package bidi.aplikasi.bkkita.service

// EvaluasiResponse untuk menyimpan data evaluasi
data class EvaluasiResponse(val evaluasi: MutableList<EvaluasiItem>)
