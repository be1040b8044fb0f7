package co.com.mitalin.myapplication.data.model.login

/**
 * Login request body: the credentials the login screen sends.
 */
data class LoginModel(
    val email: String,
    val password: String
)
