/*
 * Carries one selected user between screens; it is null until set, and it is not observable.
 */
package co.com.mitalin.herbariodigital.ui.home

import androidx.lifecycle.ViewModel

import co.com.mitalin.herbariodigital.data.model.usuario.DataUsuarioModel

class SharedUsuarioViewModel: ViewModel () {

    var usuarioData: DataUsuarioModel? = null
}
