/*
 * Holds the token and user carried inside a login response.
 */
package co.com.mitalin.myapplication.data.model.login

data class Data(
    val token: String,
    val user: User
)
