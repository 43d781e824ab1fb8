package com.bravevan.myapplication.ui.articles.feeds.errorhandler

import android.view.View
import com.bravevan.domain.model.AdvanceError
import com.bravevan.domain.network.handler.GeneralErrorHandler
import com.bravevan.feeds.databinding.FragmentFeedsBinding

/** Shows a failed feed load in the screen's error view; its retry button hides it and runs [retry]. */
class FeedsErrorHandler(
    private val binding: FragmentFeedsBinding,
    private val generalErrorHandler: GeneralErrorHandler
) {
    fun handle(error: AdvanceError, retry: () -> Unit) {
        binding.errorView.setTitle(generalErrorHandler.getMessage(error))
        binding.errorView.setOnRetryClicked(retry)
        binding.errorView.visibility = View.VISIBLE
    }
}
