package com.ralrizo.common.NewAPI

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit client of the LiveData interfaces. setUrl gives the server's address;
 * resetBaseUrl builds the client again on that address.
 */
object APIManager {
    val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()
    private var baseUrl: String? = null
    var client: Retrofit? = null
        @JvmName("client") get
        private set

    fun getClient(): Retrofit? = client

    fun setUrl(url: String) {
        baseUrl = url
        resetBaseUrl()
    }

    fun resetBaseUrl() {
        val url = baseUrl ?: return
        client = Retrofit.Builder()
            .baseUrl(if (url.endsWith("/")) url else "$url/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()
    }
}
