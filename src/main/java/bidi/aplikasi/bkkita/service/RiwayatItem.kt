/*
 * Holds one record where id, idRpl and username are fixed, while jawaban, tanggapan and waktu can
 * be reassigned.
 */
package bidi.aplikasi.bkkita.service

data class RiwayatItem(
    val id: String,
    val idRpl: String,
    val username: String,
    var jawaban: String,
    var tanggapan: String,
    var waktu: String
)
