/*
 * Works the same way as the feeds handler, but for the search screen's binding: the mapped
 * exception picks the error view's title.
 */
package com.bravevan.feeds.errorhandler

import androidx.core.view.isGone
import com.bravevan.feeds.R
import com.bravevan.feeds.databinding.FragmentSearchBinding
import com.bravevan.network.exceptions.NetworkException
import com.bravevan.network.exceptions.ServerException
import com.bravevan.domain.network.mapper.GeneralErrorMapper

class SearchFeedsErrorHandler(private val binding: FragmentSearchBinding, private val errorMapper: GeneralErrorMapper) {
    fun handle(throwable: Throwable) {
        val errorMessage = when (val exception = errorMapper.map(throwable)) {
            is NetworkException.ConnectionException -> binding.root.context.getString(R.string.message_no_internet_connection)
            is ServerException -> exception.errorResponse.map { it.message }.joinToString { it }
            else -> binding.root.context.getString(R.string.message_something_went_wrong)
        }
        // No retry is passed, so clicking the error view's retry button only hides the view.
        showError(errorMessage)
    }

    private fun showError(errorMessage: String, retry: (() -> Unit)? = null) {
        binding.errorView.setTitle(errorMessage)
        binding.errorView.setOnRetryClicked {
            binding.errorView.isGone = true
            retry?.invoke()
        }
    }
}
