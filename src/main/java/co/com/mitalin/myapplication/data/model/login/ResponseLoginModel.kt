/*
 * Top-level login reply: the payload, an error flag and the server message.
 */
package co.com.mitalin.myapplication.data.model.login

data class ResponseLoginModel(
    val data: Data,
    val error: Boolean,
    val message: String
)
