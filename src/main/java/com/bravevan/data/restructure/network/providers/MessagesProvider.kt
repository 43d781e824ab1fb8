package com.bravevan.data.restructure.network.providers

/**
 * The texts ResourceHandler puts into the errors it returns. The Application implements it (networkModule casts
 * the Koin context to it).
 */
interface MessagesProvider {
    fun getTimeoutErrorMessage(): String
    fun getConnectionErrorMessage(): String
    fun getUnexpectedErrorMessage(): String
}
