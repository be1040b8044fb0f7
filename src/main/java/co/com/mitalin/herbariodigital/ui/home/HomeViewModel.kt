/*
 * Loads user data for the home screen. onCreate prefixes the token with "Bearer ", calls
 * UsuarioUseCase in viewModelScope, and publishes the whole response on usuarioData only when its
 * error flag is false. text starts as "Usuarios".
 */
package co.com.mitalin.herbariodigital.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.com.mitalin.herbariodigital.data.model.usuario.DataUsuarioModel
import co.com.mitalin.herbariodigital.data.model.usuario.ResponseUsuarioModel
import co.com.mitalin.herbariodigital.domain.UsuarioUseCase

import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "Usuarios"
    }

    private val _usuarioData = MutableLiveData<ResponseUsuarioModel>()
    val usuarioData : LiveData<ResponseUsuarioModel> = _usuarioData

    private val _listUsuario = MutableLiveData<List<DataUsuarioModel>>()
    val listUsuario : LiveData<List<DataUsuarioModel>> = _listUsuario

    val text: LiveData<String> = _text

    fun onCreate(authToken: String) {
        // An empty token returns at once, so no request is made and usuarioData keeps whatever it
        // held.
        if (authToken.isNullOrEmpty()) return

        val token = "Bearer $authToken"
        viewModelScope.launch {
            val responseUsuario = UsuarioUseCase(token).invoke()

            // A failed response is dropped with no message, so observers keep the previous value.
            if (responseUsuario.error == false) {
                _usuarioData.value = responseUsuario
            }
        }
    }
}
