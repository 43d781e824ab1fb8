package com.bravevan.domain.network.handler

import android.content.Context
import com.bravevan.domain.R
import com.bravevan.domain.network.mapper.ErrorMapper
import com.bravevan.network.exceptions.NetworkException
import com.bravevan.network.exceptions.ServerException

/**
 * Turns what a data call threw into the text a screen shows: the server's own messages when it sent
 * some, the no-connection text when it could not be reached, else the general one.
 */
class GeneralErrorHandler(private val context: Context, private val errorMapper: ErrorMapper) {

    fun getMessage(throwable: Throwable): String =
        when (val exception = errorMapper.handle(throwable)) {
            is ServerException -> exception.errorResponse.joinToString { it.message }
            is NetworkException.ConnectionException -> context.getString(R.string.message_no_internet_connection)
            else -> context.getString(R.string.message_something_went_wrong)
        }
}
