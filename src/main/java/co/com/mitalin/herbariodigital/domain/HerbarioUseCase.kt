/*
 * Exposes herbarium operations as overloaded invoke calls on one object. Each call passes the
 * token fixed at construction, plus its own arguments, to a repository this use case creates for
 * itself. The repository's response model comes back unchanged.
 */
package co.com.mitalin.herbariodigital.domain

import co.com.mitalin.herbariodigital.data.model.herbario.RequestHerbarioModel
import co.com.mitalin.herbariodigital.data.model.herbario.RequestHerbarioUpdateModel
import co.com.mitalin.herbariodigital.data.model.herbario.ResponseHerbarioModel
import co.com.mitalin.myapplication.data.ServiceRepository
import okhttp3.MultipartBody

class HerbarioUseCase(private val token: String) {
    private val repository = ServiceRepository()

    /**
     * With no arguments, this overload reads herbarium data for the stored token.
     */
    suspend operator fun invoke(): ResponseHerbarioModel {
        return repository.getHerbarioRepo(token)
    }

    /**
     * Create and update overloads differ only by request type, so the request's type picks the
     * call.
     */
    suspend operator fun invoke(
        request: RequestHerbarioModel,
        fotoHierbas: MultipartBody.Part
    ): ResponseHerbarioModel {
        return repository.createHerbarioRepo(token, request, fotoHierbas)
    }


    suspend operator fun invoke(
        request: RequestHerbarioUpdateModel,
        fotoHierbas: MultipartBody.Part
    ): ResponseHerbarioModel {
        return repository.updateHerbarioRepo(token, request, fotoHierbas)
    }

    /**
     * A bare Int selects the delete call, and the id goes to the repository unchecked.
     */
    suspend operator fun invoke(
        idHerbario: Int
    ): ResponseHerbarioModel {
        return repository.eliminarHerbarioRepo(token, idHerbario)
    }
}
