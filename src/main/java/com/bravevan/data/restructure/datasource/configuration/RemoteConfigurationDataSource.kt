/*
 * Retrofit API that fetches configuration from a URL given on each call; the Response wrapper
 * hands HTTP error statuses back to the caller instead of throwing.
 */
package com.bravevan.data.restructure.datasource.configuration

import com.bravevan.data.restructure.remote.response.configuration.ConfigurationWrapper
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface RemoteConfigurationDataSource {
    @GET
    suspend fun getBy(@Url url: String): Response<ConfigurationWrapper>
}
