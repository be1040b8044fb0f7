/*
 * Wraps the network calls for login, users and herbarium records behind suspend functions. Each
 * method passes its arguments unchanged to one ServiceApp call and returns that call's result.
 * Every method except getTokenRepo also writes the response to the debug log under the tag
 * "Herbario". No method catches errors, so a failing call's exception reaches the caller.
 */
package co.com.mitalin.myapplication.data

import android.util.Log
import co.com.mitalin.herbariodigital.data.model.herbario.RequestHerbarioModel
import co.com.mitalin.herbariodigital.data.model.herbario.RequestHerbarioUpdateModel
import co.com.mitalin.herbariodigital.data.model.herbario.ResponseHerbarioModel
import co.com.mitalin.herbariodigital.data.model.usuario.RequestRegistrarUsuarioModel
import co.com.mitalin.herbariodigital.data.model.usuario.ResponseUsuarioModel
import co.com.mitalin.myapplication.data.model.login.LoginModel
import co.com.mitalin.myapplication.data.model.login.ResponseLoginModel
import co.com.mitalin.myapplication.data.network.ServiceApp
import okhttp3.MultipartBody

class ServiceRepository {

        /**
         * Each ServiceRepository builds its own ServiceApp, so separate repositories do not share
         * an api instance.
         */
        private val api = ServiceApp()


        /**
         * This is the only method with no debug log, so the login response is never written to the
         * log here.
         */
        suspend fun getTokenRepo(login:LoginModel): ResponseLoginModel {

            return api.getTokenService(login)

        }



        suspend fun getUsuarioRepo(autorizacion:String): ResponseUsuarioModel {
            val response = api.getUsuarioService(autorizacion)
            Log.d("Herbario", "api : getHerbarioService $response")
            return response
        }

        /**
         * The autorizacion string is passed on as given, with nothing added or checked here.
         */
        suspend fun createUsuarioRepo(autorizacion:String, request : RequestRegistrarUsuarioModel): ResponseUsuarioModel {
            val response = api.createUsuarioService(autorizacion,request)
            Log.d("Herbario", "api : getHerbarioService $response")
            return response
        }

        /**
         * The Int request is forwarded unchanged, with no check on its value.
         */
        suspend fun inactivaUsuarioRepo(autorizacion:String, request : Int): ResponseUsuarioModel {
            val response = api.inactivaUsuarioService(autorizacion,request)
            Log.d("Herbario", "api : getHerbarioService $response")

            return response
        }



        suspend fun getHerbarioRepo(autorizacion:String): ResponseHerbarioModel {

            val response = api.getHerbarioService(autorizacion)


            Log.d("Herbario", "api : getHerbarioService $response")

            return response
        }

        /**
         * The photo goes to the service as a separate multipart part, next to the request model.
         */
        suspend fun createHerbarioRepo(autorizacion:String, request : RequestHerbarioModel, fotoHierbas: MultipartBody.Part): ResponseHerbarioModel {
            val response = api.createHerbarioService(autorizacion,request,fotoHierbas)
            Log.d("Herbario", "api : getHerbarioService $response")

            return response
        }

        /**
         * Like create, this needs a photo part, because the parameter is not nullable.
         */
        suspend fun updateHerbarioRepo(autorizacion:String, request : RequestHerbarioUpdateModel, fotoHierbas: MultipartBody.Part): ResponseHerbarioModel {
            val response = api.updateHerbarioService(autorizacion,request, fotoHierbas)
            Log.d("Herbario", "api : getHerbarioService $response")

            return response
        }

        /**
         * Takes only the record id and the autorizacion value, with no request body.
         */
        suspend fun eliminarHerbarioRepo(autorizacion:String, idHerbario: Int): ResponseHerbarioModel {

            val response = api.eliminarHerbarioService(autorizacion,idHerbario)

            Log.d("Herbario", "api : getHerbarioService $response")

            return response
        }


}
