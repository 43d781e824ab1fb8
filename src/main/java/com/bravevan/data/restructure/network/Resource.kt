/*
 * Lists the states a network call reports, in order: loading start, then success data or a wrapped
 * NetworkException, then loading end.
 */
package com.bravevan.data.restructure.network

import com.bravevan.network.exceptions.NetworkException

sealed class Resource<T> {
    data class Success<T>(val data: T) : Resource<T>()
    class ShowLoading<T> : Resource<T>()
    class HideLoading<T> : Resource<T>()
    data class Error<T>(val networkException: NetworkException) : Resource<T>()
}
