/*
 * Holds a plain, non-observable list of users that stays empty until a caller assigns it.
 */
package co.com.mitalin.herbariodigital.ui.home

import androidx.lifecycle.ViewModel

import co.com.mitalin.herbariodigital.data.model.usuario.DataUsuarioModel

class SharedUsuarioListaViewModel : ViewModel() {
    var listaUsuario: List<DataUsuarioModel> = emptyList()
}
