/*
 * Sends user writes to the backend. inactivarUsuario and guardarUsuario each prefix the token with
 * "Bearer ", call the matching UsuarioUseCase overload in viewModelScope, and map the response's
 * error flag to one of two fixed messages on mensaje. Calls are not serialized, so two quick taps
 * launch two coroutines and post two messages.
 */
package co.com.mitalin.herbariodigital.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.com.mitalin.herbariodigital.data.model.usuario.RequestRegistrarUsuarioModel
import co.com.mitalin.herbariodigital.domain.UsuarioUseCase

import kotlinx.coroutines.launch

class UsuarioViewModel : ViewModel() {

    private val _mensaje = MutableLiveData<String>()
    val mensaje : LiveData<String> = _mensaje

    fun inactivarUsuario(authToken: String, idUsuario: Int) {
        // An empty token returns with no message, so the screen gets no feedback.
        if (authToken.isNullOrEmpty()) return

        val token = "Bearer $authToken"

        viewModelScope.launch {
            val responseUsuario = UsuarioUseCase(token).invoke(idUsuario)

            // viewModelScope runs on the main thread, which lets value be set directly here
            // instead of through postValue.
            if (responseUsuario.error) {
                _mensaje.value = "Hubo un error al inactivar el usuario."
            }
            else {
                _mensaje.value = "El usuario se ha inactivado correctamente."
            }
        }
    }

    fun guardarUsuario(authToken: String, request: RequestRegistrarUsuarioModel) {
        if (authToken.isNullOrEmpty()) return

        val token = "Bearer $authToken"

        viewModelScope.launch {
            // The request overload of invoke is used here, while inactivation passes only the user
            // id.
            val responseUsuario = UsuarioUseCase(token).invoke(request)

            if (responseUsuario.error) {
                _mensaje.value = "Hubo un error al guardar el usuario."
            }
            else {
                _mensaje.value = "El usuario se ha guardado correctamente."
            }
        }
    }
}
