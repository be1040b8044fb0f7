/*
 * Declares the Retrofit calls to the backend: login, registering, listing and inactivating users,
 * and listing and creating herbarium entries. Retrofit generates the implementation, and each path
 * resolves against the base URL of the Retrofit instance that builds it. Every call suspends and
 * returns a Response wrapper, so HTTP error codes come back as values the caller must check with
 * isSuccessful rather than as thrown exceptions. Every call except login takes an Authorization
 * header string that the caller builds in full.
 */
package co.com.mitalin.myapplication.data.network

import co.com.mitalin.herbariodigital.data.model.herbario.ResponseHerbarioModel
import co.com.mitalin.herbariodigital.data.model.usuario.RequestRegistrarUsuarioModel
import co.com.mitalin.herbariodigital.data.model.usuario.ResponseUsuarioModel
import co.com.mitalin.myapplication.data.model.login.LoginModel
import co.com.mitalin.myapplication.data.model.login.ResponseLoginModel

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ServiceApiClient {

    /**
     * Login takes no Authorization header; its reply carries the token that the other calls need.
     */
    @POST("login")
    suspend fun getToken(@Body loginModel: LoginModel): Response<ResponseLoginModel>

    @POST("registrar")
    suspend fun createUsuario(@Header("Authorization") authorization: String,
        @Body request: RequestRegistrarUsuarioModel): Response<ResponseUsuarioModel>

    @GET("panel/index")
    suspend fun getUsuarios(@Header("Authorization") authorization: String): Response<ResponseUsuarioModel>

    /**
     * The converter serializes the Int as the whole request body, not wrapped in an object.
     */
    @POST("inactivar")
    suspend fun inactivaUsuario(@Header("Authorization") authorization: String, @Body request: Int):  Response<ResponseUsuarioModel>

    @GET("hervarios/index")
    suspend fun getHerbario(@Header("Authorization") authorization: String):  Response<ResponseHerbarioModel>

    /**
     * Each named part is sent as a form field under that name. The photo part has no name here, so
     * the MultipartBody.Part passed in must carry its own name and filename.
     */
    @Multipart
    @POST("hervarios/create")
    suspend fun createHerbario(
        @Header("Authorization") authorization : String,
        @Part("nombreHierba") nombreHierba: RequestBody,
        @Part("nombreCientifico") nombreCientifico: RequestBody,
        @Part("nombreVulgares") nombreVulgares: RequestBody,
        @Part("familia") familia: RequestBody,
        @Part("subFamilia") subFamilia: RequestBody,
        @Part("uso") uso: RequestBody,
        @Part("crecimiento") crecimiento: RequestBody,
        @Part("repreduccion") repreduccion: RequestBody,
        @Part("pfv") pfv: RequestBody,
        @Part("digestionalidad") digestionalidad: RequestBody,
        @Part("proteinaBruta") proteinaBruta: RequestBody,
        @Part("noTolera") noTolera: RequestBody,
        @Part("tolera") tolera: RequestBody,
        @Part("altitud") altitud: RequestBody,
        @Part("temperatura") temperatura: RequestBody,
        @Part("carateristicas") carateristicas: RequestBody,
        @Part("floracion") floracion: RequestBody,
        @Part("toxicidad") toxicidad: RequestBody,
        @Part("cenizas") cenizas: RequestBody,
        @Part("fb") fb: RequestBody,
        @Part("ee") ee: RequestBody,
        @Part("eln") eln: RequestBody,
        @Part("tipo") tipo: RequestBody,
        @Part fotoHierbas: MultipartBody.Part,
    ): Response<ResponseHerbarioModel>
}
