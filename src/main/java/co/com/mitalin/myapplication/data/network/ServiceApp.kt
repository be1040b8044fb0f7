/*
 * Wraps the backend's login, usuario and herbario endpoints as suspend calls that return parsed
 * response models. Login, usuario listing, usuario creation and herbario listing go through the
 * Retrofit ServiceApiClient interface. Deactivation and herbario create, update and delete build
 * raw OkHttp requests against urlApi and parse the reply text with Gson. Every method after login
 * takes the Authorization header value as a plain string and sends it unchanged. The class keeps
 * no token or other state between calls, so callers must carry that value themselves.
 */
package co.com.mitalin.myapplication.data.network

import android.util.Log
import co.com.mitalin.herbariodigital.data.model.herbario.RequestHerbarioModel
import co.com.mitalin.herbariodigital.data.model.herbario.RequestHerbarioUpdateModel
import co.com.mitalin.herbariodigital.data.model.herbario.ResponseHerbarioModel
import co.com.mitalin.herbariodigital.data.model.usuario.RequestRegistrarUsuarioModel
import co.com.mitalin.herbariodigital.data.model.usuario.ResponseUsuarioModel
import co.com.mitalin.myapplication.core.RetrofitHelper
import co.com.mitalin.myapplication.data.model.login.LoginModel
import co.com.mitalin.myapplication.data.model.login.ResponseLoginModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Every call switches to Dispatchers.IO. The Retrofit-based calls throw when the body is null; the
 * OkHttp-based calls log a failure and return an empty model marked as an error.
 */
class ServiceApp {
    /**
     * Used only by the Retrofit-based methods; each of them calls create on it again, so a new
     * ServiceApiClient proxy is built on every call.
     */
    private val retrofit=RetrofitHelper.getRetrofit()
    // The setting herbario.api.url, when given, points these calls at another server.
    private val urlApi=System.getProperty("herbario.api.url") ?: "https://www.herbal-registry.example/api/"

    /**
     * Nothing from the login reply is kept here; callers must store whatever authorization value
     * they need and pass it into the other methods.
     */
    suspend fun getTokenService(loginModel: LoginModel):ResponseLoginModel{
        return withContext(Dispatchers.IO){
            val requestApi=retrofit.create(ServiceApiClient::class.java)
            val responseTokenModel= requestApi.getToken(loginModel)
            // Retrofit leaves body() null for any non-2xx status, so an HTTP error such as 401
            // ends in this IllegalStateException rather than an error model. Network failures
            // propagate from the call as well.
            responseTokenModel.body()?:throw IllegalStateException("Response body is null")
        }
    }

    /**
     * The authorization string is passed through as given; no prefix or formatting is added here.
     */
    suspend fun getUsuarioService(authorization: String):ResponseUsuarioModel{
        return withContext(Dispatchers.IO){
            val requestApi=retrofit.create(ServiceApiClient::class.java)
            val responseUsuarioModel= requestApi.getUsuarios(authorization)
            // As in the login call, a non-2xx status throws here instead of returning a model.
            responseUsuarioModel.body()?:throw IllegalStateException("Response body is null")
        }
    }

    /**
     * The reply uses the same model type as the usuario listing.
     */
    suspend fun createUsuarioService(authorization: String,
        request: RequestRegistrarUsuarioModel
    ):ResponseUsuarioModel{
        return withContext(Dispatchers.IO){
            val requestApi=retrofit.create(ServiceApiClient::class.java)
            val responseRegistrarUsuarioModel= requestApi.createUsuario(authorization,request)
            // A rejected registration with a non-2xx status throws here rather than handing the
            // reply's error flag back to the caller.
            responseRegistrarUsuarioModel.body()?:throw IllegalStateException("Response body is null")
        }
    }

    suspend fun inactivaUsuarioService(authorization: String,request:Int):ResponseUsuarioModel{
        return withContext(Dispatchers.IO){
            // A fresh client per call runs with OkHttp's default timeouts and its own connection
            // pool, separate from the Retrofit instance.
            val client = OkHttpClient()

            // The id travels as a single multipart form field holding its decimal text, e.g. 7
            // becomes "7".
            val requestBody: RequestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", "$request")
                .build()

            // urlApi ends in a slash and paths are joined by plain concatenation, so any value
            // given for herbario.api.url must also end in a slash.
            val requesturl = Request.Builder()
                .url(urlApi+"panel/inactivar")
                .post(requestBody)
                .addHeader("Authorization", authorization)
                .build()

            try {
                // execute blocks this IO thread until the reply arrives; a connection or timeout
                // failure throws and lands in the catch below.
                val response: Response=client.newCall(requesturl).execute()
                Log.d("Herbario ServiceApp","Respuesta : "+response)
                // A refusal whose reply does not say so ends as an error too.
                val respuesta: ResponseUsuarioModel? = response.use { Gson().fromJson(it.body!!.string(),ResponseUsuarioModel::class.java) }
                // use closes the response once its text is read. A missing body makes body!!
                // throw, which is caught below, and an empty body makes Gson return null, which
                // fails this check. Example: status 403 with error true is returned as sent, while
                // status 403 with error false falls through to the fallback.
                if (respuesta != null && (response.isSuccessful || respuesta.error)) return@withContext respuesta
            } catch (e: Exception) {
                // Also catches parse failures, such as a non-JSON error page, so malformed replies
                // end in the fallback too.
                Log.d("Herbario ServiceApp","Error : "+e)
            }
            // Without a reply that can be read, callers get this empty model marked as an error.
            ResponseUsuarioModel(listOf(),true,"")
        }
    }

    /**
     * Like the other Retrofit calls, this throws on a non-2xx status instead of returning an error
     * model.
     */
    suspend fun getHerbarioService(authorization: String):ResponseHerbarioModel{
        return withContext(Dispatchers.IO){
            val requestApi=retrofit.create(ServiceApiClient::class.java)
            val responseHerbarioModel= requestApi.getHerbario(authorization)
            responseHerbarioModel.body()?:throw IllegalStateException("Response body is null")
        }
    }

    /**
     * Posts every field of the request as multipart text together with the photo to
     * hervarios/create.
     */
    suspend fun createHerbarioService(authorization: String,request: RequestHerbarioModel,fotoHierbas:MultipartBody.Part):ResponseHerbarioModel{
        return withContext(Dispatchers.IO){
            val client = OkHttpClient()

            // Null text fields become empty strings, so every field name is always present.
            // cenizas, fb, ee and eln are sent as their toString text without that default. Only
            // the body of fotoHierbas is reused: its own headers are replaced by a fixed
            // Content-Disposition naming the part fotoHierbas with the filename Herbario.
            val requestBody= MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("nombreHierba",request.nombreHierba?:"")
                .addFormDataPart("nombreCientifico",request.nombreCientifico?:"")
                .addFormDataPart("nombreVulgares",request.nombreVulgares?:"")
                .addFormDataPart("familia",request.familia?:"")
                .addFormDataPart("subFamilia",request.subFamilia?:"")
                .addFormDataPart("uso",request.uso?:"")
                .addFormDataPart("crecimiento",request.crecimiento?:"")
                .addFormDataPart("repreduccion",request.repreduccion?:"")
                .addFormDataPart("pfv",request.pfv?:"")
                .addFormDataPart("digestionalidad",request.digestionalidad?:"")
                .addFormDataPart("proteinaBruta",request.proteinaBruta?:"")
                .addFormDataPart("noTolera",request.noTolera?:"")
                .addFormDataPart("tolera",request.tolera?:"")
                .addFormDataPart("altitud",request.altitud?:"")
                .addFormDataPart("temperatura",request.temperatura?:"")
                .addFormDataPart("carateristicas",request.carateristicas?:"")
                .addFormDataPart("floracion",request.floracion?:"")
                .addFormDataPart("toxicidad",request.toxicidad?:"")
                .addFormDataPart("cenizas",request.cenizas.toString())
                .addFormDataPart("fb",request.fb.toString())
                .addFormDataPart("ee",request.ee.toString())
                .addFormDataPart("eln",request.eln.toString())
                .addFormDataPart("tipo",request.tipo?:"")
                .addPart(Headers.headersOf("Content-Disposition","form-data; name=\"fotoHierbas\"; filename=\"Herbario\""),fotoHierbas.body)
                .build()

            val requesturl = Request.Builder()
                .url(urlApi+"hervarios/create")
                .post(requestBody)
                .addHeader("Authorization", authorization)
                .build()

            try {
                val response: Response=client.newCall(requesturl).execute()
                Log.d("Herbario ServiceApp","Respuesta : "+response)
                // A refusal whose reply does not say so ends as an error too.
                val respuesta: ResponseHerbarioModel? = response.use { Gson().fromJson(it.body!!.string(),ResponseHerbarioModel::class.java) }
                // Same acceptance rule as inactivaUsuarioService: a parsed reply is returned when
                // the status is 2xx or the reply itself has error set.
                if (respuesta != null && (response.isSuccessful || respuesta.error)) return@withContext respuesta
            } catch (e: Exception) {
                Log.d("Herbario ServiceApp","Error : "+e)
            }

            // Without a reply that can be read, callers get an empty model marked as an error.
            ResponseHerbarioModel(mutableListOf(),true,"")
        }
    }

    /**
     * Builds the same form as createHerbarioService, so both must change together when a field is
     * added or renamed; only the target path differs.
     */
    suspend fun updateHerbarioService(authorization: String,request: RequestHerbarioUpdateModel,fotoHierbas:MultipartBody.Part):ResponseHerbarioModel{
        return withContext(Dispatchers.IO){
            val client = OkHttpClient()

            val requestBody= MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("nombreHierba",request.nombreHierba?:"")
                .addFormDataPart("nombreCientifico",request.nombreCientifico?:"")
                .addFormDataPart("nombreVulgares",request.nombreVulgares?:"")
                .addFormDataPart("familia",request.familia?:"")
                .addFormDataPart("subFamilia",request.subFamilia?:"")
                .addFormDataPart("uso",request.uso?:"")
                .addFormDataPart("crecimiento",request.crecimiento?:"")
                .addFormDataPart("repreduccion",request.repreduccion?:"")
                .addFormDataPart("pfv",request.pfv?:"")
                .addFormDataPart("digestionalidad",request.digestionalidad?:"")
                .addFormDataPart("proteinaBruta",request.proteinaBruta?:"")
                .addFormDataPart("noTolera",request.noTolera?:"")
                .addFormDataPart("tolera",request.tolera?:"")
                .addFormDataPart("altitud",request.altitud?:"")
                .addFormDataPart("temperatura",request.temperatura?:"")
                .addFormDataPart("carateristicas",request.carateristicas?:"")
                .addFormDataPart("floracion",request.floracion?:"")
                .addFormDataPart("toxicidad",request.toxicidad?:"")
                .addFormDataPart("cenizas",request.cenizas.toString())
                .addFormDataPart("fb",request.fb.toString())
                .addFormDataPart("ee",request.ee.toString())
                .addFormDataPart("eln",request.eln.toString())
                .addFormDataPart("tipo",request.tipo?:"")
                .addPart(Headers.headersOf("Content-Disposition","form-data; name=\"fotoHierbas\"; filename=\"Herbario\""),fotoHierbas.body)
                .build()

            // Parts are indexed in the order they were added: index 22 is tipo and the photo is
            // index 23. Adding a field before tipo shifts what this log prints.
            Log.d("Herbario ServiceApp","body request : "+requestBody.part(22).body)

            // request.id is appended as text, e.g. id 12 gives hervarios/update/12, and the
            // request is sent as a POST.
            val requesturl = Request.Builder()
                .url(urlApi+"hervarios/update/"+request.id)
                .post(requestBody)
                .addHeader("Authorization", authorization)
                .build()
            try {
                val response: Response=client.newCall(requesturl).execute()
                Log.d("Herbario ServiceApp","Respuesta : "+response)
                // A refusal whose reply does not say so ends as an error too.
                val respuesta: ResponseHerbarioModel? = response.use { Gson().fromJson(it.body!!.string(),ResponseHerbarioModel::class.java) }
                // The same rule applies here: a non-2xx reply is kept only if its own error flag
                // is set.
                if (respuesta != null && (response.isSuccessful || respuesta.error)) return@withContext respuesta
            } catch (e: Exception) {
                Log.d("Herbario ServiceApp","Error : "+e)
            }

            // Without a reply that can be read, callers get an empty model marked as an error.
            ResponseHerbarioModel(mutableListOf(),true,"")
        }
    }

    /**
     * Deletes by id with an HTTP DELETE that carries no body; the reply is parsed into the same
     * model as the list and create calls.
     */
    suspend fun eliminarHerbarioService(authorization: String,idHerbario:Int):ResponseHerbarioModel{
        return withContext(Dispatchers.IO){
            val client = OkHttpClient()

            val requesturl = Request.Builder()
                .url(urlApi+"hervarios/delete/"+idHerbario)
                .delete()
                .addHeader("Authorization", authorization)
                .build()
            try {
                val response: Response=client.newCall(requesturl).execute()
                Log.d("Herbario ServiceApp","Respuesta : "+response)
                // A refusal whose reply does not say so ends as an error too.
                val respuesta: ResponseHerbarioModel? = response.use { Gson().fromJson(it.body!!.string(),ResponseHerbarioModel::class.java) }
                // A DELETE answered with a 2xx status but an empty body still ends in the
                // fallback, since Gson yields null for empty text.
                if (respuesta != null && (response.isSuccessful || respuesta.error)) return@withContext respuesta
            } catch (e: Exception) {
                Log.d("Herbario ServiceApp","Error : "+e)
            }

            // Without a reply that can be read, callers get an empty model marked as an error.
            ResponseHerbarioModel(mutableListOf(),true,"")
        }
    }
}
