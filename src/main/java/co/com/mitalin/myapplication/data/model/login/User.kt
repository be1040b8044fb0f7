/*
 * Account details returned by login; rol lists role names as strings.
 */
package co.com.mitalin.myapplication.data.model.login

data class User(
    val email: String,
    val id: Int,
    val nombre: String,
    val rol: List<String>
)
