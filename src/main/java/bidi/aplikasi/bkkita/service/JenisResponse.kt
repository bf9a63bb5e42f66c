package bidi.aplikasi.bkkita.service

// JenisResponse untuk menampung data jenis
data class JenisResponse(val jenis: MutableList<JenisItem>)
