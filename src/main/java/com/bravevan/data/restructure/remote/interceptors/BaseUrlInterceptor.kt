package com.bravevan.data.restructure.remote.interceptors

import com.bravevan.data.BuildConfig
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request to the content server: the scheme, host and port of the URL the data sources name
 * (Retrofit's placeholder base or an absolute example host) are replaced by those of the configured base URL,
 * whose path, if any, is put in front of the request's path. Path and query stay as they are.
 *
 * The base URL is the system property [PROPERTY] when set (the start command and the tests set it), else
 * [BuildConfig.CONTENT_BASE_URL]. It is read on every request, so a change takes effect at once.
 */
class BaseUrlInterceptor : Interceptor {

    companion object {
        const val PROPERTY = "content.base.url"

        fun baseUrl(): HttpUrl = (System.getProperty(PROPERTY) ?: BuildConfig.CONTENT_BASE_URL).toHttpUrl()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = baseUrl()
        val basePath = base.encodedPath.trimEnd('/')
        val url = request.url.newBuilder()
            .scheme(base.scheme)
            .host(base.host)
            .port(base.port)
            .encodedPath(basePath + request.url.encodedPath)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
