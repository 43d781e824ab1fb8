/*
 * Turns a failed feeds load into a message on the binding's error view and wires that view's retry
 * button to the given callback. The throwable is first passed through the mapper. A connection
 * failure and any other unmatched type each get a fixed string resource.
 */
package com.bravevan.feeds.errorhandler

import androidx.core.view.isGone
import com.bravevan.feeds.R
import com.bravevan.feeds.databinding.FragmentFeedsBinding
import com.bravevan.network.exceptions.NetworkException
import com.bravevan.network.exceptions.ServerException
import com.bravevan.domain.network.mapper.GeneralErrorMapper

class FeedsErrorHandler(private val binding: FragmentFeedsBinding, private val errorMapper: GeneralErrorMapper) {
    fun handle(throwable: Throwable, retry: () -> Unit) {
        val errorMessage = when (val exception = errorMapper.map(throwable)) {
            is NetworkException.ConnectionException -> binding.root.context.getString(R.string.message_no_internet_connection)
            is ServerException -> exception.errorResponse.map { it.message }.joinToString { it }
            else -> binding.root.context.getString(R.string.message_something_went_wrong)
        }
        showError(errorMessage, retry)
    }

    private fun showError(errorMessage: String, retry: (() -> Unit)? = null) {
        binding.errorView.setTitle(errorMessage)
        binding.errorView.setOnRetryClicked {
            // The view is hidden before the callback runs, and nothing in this class makes it
            // visible again.
            binding.errorView.isGone = true
            retry?.invoke()
        }
    }
}
