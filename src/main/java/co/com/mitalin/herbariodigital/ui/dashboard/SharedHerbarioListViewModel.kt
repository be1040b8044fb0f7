/*
 * Holds the herbarium list that ListaHerbarioFragment reads from the activity-scoped instance; it
 * stays empty until other code assigns it.
 */
package co.com.mitalin.herbariodigital.ui.dashboard

import androidx.lifecycle.ViewModel
import co.com.mitalin.herbariodigital.data.model.herbario.DataHerbarioModel

class SharedHerbarioListViewModel : ViewModel() {
    var listaHerbario: List<DataHerbarioModel> = emptyList()
}
