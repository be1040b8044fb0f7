package co.com.mitalin.myapplication.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.com.mitalin.myapplication.data.model.login.LoginModel
import co.com.mitalin.myapplication.data.model.login.ResponseLoginModel
import co.com.mitalin.myapplication.domain.LoginUseCase

import kotlinx.coroutines.launch

/**
 * Runs the login call and publishes its reply; null when the login was refused.
 */
class LoginViewModel : ViewModel() {

    private val _respuestaLogin = MutableLiveData<ResponseLoginModel?>()
    val respuestaLogin : LiveData<ResponseLoginModel?> = _respuestaLogin

    fun login(loginModel: LoginModel) {
        viewModelScope.launch {
            // ServiceApp throws when a refused login comes back without a body.
            val respuesta = try { LoginUseCase(loginModel).invoke() } catch (e: Exception) { null }
            _respuestaLogin.value = if (respuesta == null || respuesta.error) null else respuesta
        }
    }
}
