/*
 * Holds one DataHerbarioModel, null until something assigns it.
 */
package co.com.mitalin.herbariodigital.ui.dashboard

import androidx.lifecycle.ViewModel
import co.com.mitalin.herbariodigital.data.model.herbario.DataHerbarioModel

class SharedHerbarioViewModel : ViewModel() {
    var herbarioData : DataHerbarioModel? = null
}
