package com.bravevan.data.restructure.remote.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The place where a signed-in user's access token would join each request. No code of the app hands it a
 * token (the Piano token calls pass theirs as parameters), so requests pass unchanged.
 */
class AccessTokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
