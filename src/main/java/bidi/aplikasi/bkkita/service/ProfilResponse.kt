/*
 * Wraps a list of ProfilItem records under the single property profil.
 */
package bidi.aplikasi.bkkita.service

data class ProfilResponse(
    val profil: List<ProfilItem>
)
