package co.com.mitalin.myapplication.core

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {

    // The setting herbario.api.url, when given, points the app at another server.
    private val BASE_URL = System.getProperty("herbario.api.url") ?: "https://www.plantcatalog.example/api/"

    /**
     * Builds a new instance on each call. Retrofit requires BASE_URL to end with a slash.
     */
    fun getRetrofit(): Retrofit{
        return Retrofit
                .Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }
}
