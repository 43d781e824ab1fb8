package com.bravevan.data.restructure.remote.interceptors

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * HTTP basic authentication for URLs that carry a user name (and password) in their user-info part: OkHttp
 * does not send those by itself, so they move into an Authorization header and out of the URL. Other requests
 * pass unchanged.
 */
class BasicAuthenticationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        if (url.username.isEmpty() || request.header("Authorization") != null) return chain.proceed(request)
        return chain.proceed(
            request.newBuilder()
                .header("Authorization", Credentials.basic(url.username, url.password))
                .url(url.newBuilder().username("").password("").build())
                .build()
        )
    }
}
