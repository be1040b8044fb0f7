/*
 * Immutable user summary whose roles arrive as a list of strings.
 */
package co.com.mitalin.herbariodigital.data.model.usuario

data class DataUsuarioModel(
    val email: String,
    val estado: Int,
    val id: Int,
    val nombre: String,
    val rol: List<String>
)
