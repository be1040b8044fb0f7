/*
 * Registration request in which only nombre is var and can be reassigned.
 */
package co.com.mitalin.herbariodigital.data.model.usuario

data class RequestRegistrarUsuarioModel(
    val confirmar_password: String,
    val email: String,
    var nombre: String,
    val password: String
)
