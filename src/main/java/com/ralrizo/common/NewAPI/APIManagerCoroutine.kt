package com.ralrizo.common.NewAPI

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit client of the suspend interfaces, on the same address and Gson as APIManager.
 */
object APIManagerCoroutine {
    var client: Retrofit? = null
        @JvmName("client") get
        private set

    fun getClient(): Retrofit? = client

    fun setUrl(url: String) {
        client = Retrofit.Builder()
            .baseUrl(if (url.endsWith("/")) url else "$url/")
            .addConverterFactory(GsonConverterFactory.create(APIManager.gson))
            .build()
    }
}
