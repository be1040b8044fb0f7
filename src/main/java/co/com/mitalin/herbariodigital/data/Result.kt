/*
 * Carries an operation's outcome as either a non-null success value or an exception, each printed
 * readably.
 */
package co.com.mitalin.herbariodigital.data

sealed class Result<out T> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()


    override fun toString(): String {
        return when (this) {
            is Success<*>-> "Success[data=$data]"
            is Error-> "Error[exception=$exception]"
        }
    }
}
