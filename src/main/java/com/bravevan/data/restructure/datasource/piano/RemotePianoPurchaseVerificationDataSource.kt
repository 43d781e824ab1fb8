package com.bravevan.data.restructure.datasource.piano

import com.bravevan.data.restructure.remote.response.piano.RemoteTermConversion
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Piano term conversions. Both replies are read by the TermConversionAdapter that networkModule adds to Moshi.
 * The first commit names no address for these calls, so they sit on the placeholder host like the other data
 * sources and reach the content server through BaseUrlInterceptor.
 */
interface RemotePianoPurchaseVerificationDataSource {
    /**
     * Verifies a store purchase (aid, term_id, user_token, user_provider, fields) and converts it into access
     * to the Piano term.
     */
    @POST("https://api.example/piano/conversion/verify")
    suspend fun verify(@Body body: Map<String, String?>): RemoteTermConversion

    /**
     * The conversions of the user the Piano token names (aid, user_ref).
     */
    @POST("https://api.example/piano/conversion/list")
    suspend fun getConversions(@Body body: Map<String, String?>): RemoteTermConversion
}
