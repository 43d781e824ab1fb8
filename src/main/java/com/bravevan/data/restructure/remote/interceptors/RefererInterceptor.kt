package com.bravevan.data.restructure.remote.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the site a request comes from: a request without a Referer header gets the origin of its own URL
 * ("scheme://host[:port]/").
 */
class RefererInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Referer") != null) return chain.proceed(request)
        val origin = request.url.newBuilder().encodedPath("/").query(null).fragment(null).build()
        return chain.proceed(request.newBuilder().header("Referer", origin.toString()).build())
    }
}
