/*
 * Response wrapper pairing a list of users with an error flag and message.
 */
package co.com.mitalin.herbariodigital.data.model.usuario

data class ResponseUsuarioModel(
    val data: List<DataUsuarioModel>,
    val error: Boolean,
    val message: String
)
