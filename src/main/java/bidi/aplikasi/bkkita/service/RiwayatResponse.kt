/*
 * Wraps a list of RiwayatItem records under the property riwayat.
 */
package bidi.aplikasi.bkkita.service

data class RiwayatResponse(
    val riwayat: List<RiwayatItem>
)
