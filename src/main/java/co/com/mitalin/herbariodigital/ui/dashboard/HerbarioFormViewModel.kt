/*
 * Sends create, update and delete requests for a herbarium entry and reports each outcome as a
 * message for the user. Each method drops the call when the token is empty, adds the Bearer prefix
 * and runs the matching HerbarioUseCase invoke overload inside viewModelScope. All three write the
 * same mensaje LiveData, so when calls overlap, the last one to finish sets the text shown.
 */
package co.com.mitalin.herbariodigital.ui.dashboard

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.com.mitalin.herbariodigital.data.model.herbario.RequestHerbarioModel
import co.com.mitalin.herbariodigital.data.model.herbario.RequestHerbarioUpdateModel
import co.com.mitalin.herbariodigital.domain.HerbarioUseCase
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class HerbarioFormViewModel :ViewModel() {
    /**
     * Holds only the latest outcome, with the server's message appended on failure.
     */
    private val _mensaje = MutableLiveData<String>()
    val mensaje: LiveData<String> get() = _mensaje


    /**
     * The RequestHerbarioModel argument selects the create overload of invoke.
     */
    fun guardarHerbario(authToken: String, request: RequestHerbarioModel, fotoHierbas: MultipartBody.Part) {
        if (authToken.isEmpty()) return
        val bearerToken = "Bearer $authToken"
        Log.d("Herbario guardarHerbario", "token : ***")
        viewModelScope.launch {
            val result = HerbarioUseCase(bearerToken).invoke(request,fotoHierbas)

            // Only error == true counts as failure; false or any other value reports success.
            if (result.error == true) {
                _mensaje.value = "Hubo un error al guardar el herbario. ${result.message} "

            } else {
                _mensaje.value = "El herbario se ha guardado correctamente."
            }
        }
    }

    /**
     * Posts the same texts as guardarHerbario, so observers cannot tell an update from a create.
     */
    fun updateHerbario(authToken: String, requestUpdate: RequestHerbarioUpdateModel,
                       fotoHierbas: MultipartBody.Part) {
        if (authToken.isEmpty()) return
        val bearerToken = "Bearer $authToken"
        Log.d("Herbario guardarHerbario", "token : ***")
        viewModelScope.launch {
            val result = HerbarioUseCase(bearerToken).invoke(requestUpdate,fotoHierbas)

            if (result.error == true) {
                _mensaje.value = "Hubo un error al guardar el herbario. ${result.message} "

            } else {
                _mensaje.value = "El herbario se ha guardado correctamente."
            }
        }
    }

    /**
     * Deletes by id alone, with no photo part, and reports deletion rather than saving.
     */
    fun eliminarHerbario(authToken: String, idHerbario: Int) {
        if (authToken.isEmpty()) return
        val bearerToken = "Bearer $authToken"
        Log.d("Herbario eliminarHerbario", "token : ***")
        viewModelScope.launch {
            val result = HerbarioUseCase(bearerToken).invoke(idHerbario)

            if (result.error == true) {
                _mensaje.value = "Hubo un error al eliminar el herbario. ${result.message} "

            } else {
                _mensaje.value = "El herbario se ha eliminado correctamente."
            }
        }
    }
}
