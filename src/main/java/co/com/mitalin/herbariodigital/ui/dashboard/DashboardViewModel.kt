/*
 * Loads the herbarium list for the dashboard and exposes it through LiveData. onCreate runs the
 * request in viewModelScope, so the request is cancelled when the ViewModel is cleared. The
 * distinct types are published first, and the full response only when the result reports no error.
 */
package co.com.mitalin.herbariodigital.ui.dashboard

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.com.mitalin.herbariodigital.data.model.herbario.ResponseHerbarioModel
import co.com.mitalin.herbariodigital.domain.HerbarioUseCase
import kotlinx.coroutines.launch

class DashboardViewModel : ViewModel() {

    /**
     * Starts as placeholder text and is replaced by the response's toString after a successful
     * load.
     */
    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text

    private val _herbarioData = MutableLiveData<ResponseHerbarioModel>()
    val herbarioData: LiveData<ResponseHerbarioModel> get() = _herbarioData

    private val _tiposHerbario = MutableLiveData<List<String>>()
    val tiposHerbario: LiveData<List<String>> get() = _tiposHerbario

    fun onCreate(authToken: String) {

        // An empty token skips the request entirely and leaves every LiveData unchanged.
        if (authToken.isEmpty()) return
        val bearerToken = "Bearer $authToken"
        viewModelScope.launch {
            val result = HerbarioUseCase(bearerToken).invoke()

            // * Obtener y establecer tipos únicos
            val tipos = result.data.map { it.tipo }.distinct()
            // distinct keeps first-occurrence order, so types A, B, A publish as [A, B]; this runs
            // even when the result carries an error.
            _tiposHerbario.value = tipos

            // * Loguear cada uno
            tipos.forEach {
                Log.d("Herbario", "Tipo único: $it")
            }


            // Only an explicit false publishes, so on failure text and herbarioData keep their
            // previous values.
            if (result.error == false) {
                _text.value = result.toString()
                _herbarioData.value = result
            }       }

    }
}
