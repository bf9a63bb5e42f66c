/*
 * Wraps a list of RPLItem records under the property rplResponse.
 */
package bidi.aplikasi.bkkita.service

data class RPLResponse(
    val rplResponse: List<RPLItem>
)
