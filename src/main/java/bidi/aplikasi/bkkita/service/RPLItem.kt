/*
 * Holds one record made of fourteen read-only String fields.
 */
package bidi.aplikasi.bkkita.service

/**
 * Field names mix snake_case and single words and are kept exactly as declared, so renaming any of
 * them changes the property name.
 */
data class RPLItem(
    val id: String,
    val materi: String,
    val metode: String,
    val komponen_layanan: String,
    val bidang_layanan: String,
    val jenis_bimbingan: String,
    val standar_kompetensi: String,
    val tujuan: String,
    val alat: String,
    val durasi: String,
    val game: String,
    val video: String,
    val jawaban: String,
    val cara: String,
)
