/*
 * Immutable user record whose generated equality and copy cover every field, including both
 * password fields.
 */
package co.com.mitalin.herbariodigital.data.model.herbario

/**
 * fechasInicioSesion is typed Any, so its contents are unchecked.
 */
data class UsurioCreateModel(
    val email: String,
    val estado: Int,
    val fechacreate: String,
    val fechasInicioSesion: Any,
    val fechaupdate: String,
    val id: Int,
    val login: Boolean,
    val nombre: String,
    val password: String,
    val pw: String,
    val roles: List<String>,
    val userIdentifier: String
)
