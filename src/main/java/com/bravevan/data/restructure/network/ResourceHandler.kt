/*
 * Wraps a suspending call in a cold flow of Resource states and maps thrown exceptions to
 * NetworkException types with messages from the provider.
 */
package com.bravevan.data.restructure.network

import com.bravevan.network.exceptions.NetworkException
import com.bravevan.data.restructure.network.providers.MessagesProvider
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class ResourceHandler(
    private val messagesProvider: MessagesProvider
) {

    /**
     * Nothing runs until the flow is collected, and each collector reruns resource, receiving
     * ShowLoading, then Success or Error, then HideLoading.
     */
    suspend fun <T> tryResource(resource: suspend () -> T): Flow<Resource<T>> = flow<Resource<T>> {
        emit(Resource.ShowLoading())
        val result: Resource<T> = try {
            val data = resource()
            Resource.Success(data = data)
        } catch (t: Throwable) {
            // Rethrowing cancellation lets the collecting coroutine stop, and in that case
            // HideLoading is not emitted.
            if (t is CancellationException) throw t
            Resource.Error(handleException(t))
        }
        emit(result)
        emit(Resource.HideLoading())
    }

    fun handleException(throwable: Throwable): NetworkException {
        // SocketTimeoutException is an IOException, so its branch must come before the IOException
        // one. HTTP errors keep the server's status message instead of a provider message.
        return when (throwable) {
            is HttpException -> NetworkException.HttpException(throwable.message(), throwable)
            is SocketTimeoutException -> NetworkException.TimeoutException(
                messagesProvider.getTimeoutErrorMessage(),
                throwable
            )
            is IOException -> NetworkException.ConnectionException(
                messagesProvider.getConnectionErrorMessage(),
                throwable
            )
            else -> NetworkException.UnexpectedException(
                messagesProvider.getUnexpectedErrorMessage(),
                throwable
            )
        }
    }

}
