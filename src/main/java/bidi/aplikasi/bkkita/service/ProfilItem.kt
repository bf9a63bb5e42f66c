/*
 * Holds one profile record as six read-only String fields; equality compares every field.
 */
package bidi.aplikasi.bkkita.service

data class ProfilItem(
    val nama: String,
    val username: String,
    val password: String,
    val namaKelas: String,
    val idGuru: String,
    val idKelas: String
)
