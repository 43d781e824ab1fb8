package com.bravevan.data.restructure.datasource.piano

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface RemotePianoTokenDataSource {
    /**
     * Exchanges the signed user id (uid, uidsignature, signaturetimestamp, bit) for a Piano token. The body is
     * returned raw: PianoTokenRepository parses it with PianoTokenAdapter. The first commit names no address for
     * this call, so it sits on the placeholder host like the other data sources and reaches the content server
     * through BaseUrlInterceptor.
     */
    @GET("https://api.example/piano/token")
    suspend fun getPianoToken(@QueryMap params: Map<String, String>): ResponseBody
}
