/*
 * Offers user operations as overloaded invoke calls. Each one forwards the stored token and its
 * argument to a repository created per instance.
 */
package co.com.mitalin.herbariodigital.domain

import co.com.mitalin.herbariodigital.data.model.usuario.RequestRegistrarUsuarioModel
import co.com.mitalin.herbariodigital.data.model.usuario.ResponseUsuarioModel
import co.com.mitalin.myapplication.data.ServiceRepository

class UsuarioUseCase(private val token: String) {
    private val repository = ServiceRepository()

    suspend operator fun invoke(): ResponseUsuarioModel {
        return repository.getUsuarioRepo(token)
    }

    suspend operator fun invoke(
        request: RequestRegistrarUsuarioModel
    ): ResponseUsuarioModel {
        return repository.createUsuarioRepo(token, request)
    }

    /**
     * An Int argument resolves to this overload and goes to the inactivation call as is.
     */
    suspend operator fun invoke(
        request: Int
    ): ResponseUsuarioModel {
        return repository.inactivaUsuarioRepo(token, request)
    }
}
