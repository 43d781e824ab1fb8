package com.bravevan.domain.network.mapper

import com.bravevan.network.exceptions.NetworkException

/**
 * Turns whatever a data call threw into the NetworkException the screens' error handlers show.
 */
abstract class ErrorMapper {

    abstract fun handle(throwable: Throwable): NetworkException

    /**
     * The older generation's error handlers ask for the mapping under this name.
     */
    fun map(throwable: Throwable): NetworkException = handle(throwable)
}
