package com.bravevan.myapplication.ui.articles.feeds.errorhandler

import androidx.core.view.isVisible
import com.bravevan.domain.model.AdvanceError
import com.bravevan.domain.network.handler.GeneralErrorHandler
import com.bravevan.myapplication.databinding.FragmentSearchBinding

/** Shows a failed search in the search screen's error view; its retry button only hides it (search again). */
class SearchFeedsErrorHandler(
    private val binding: FragmentSearchBinding,
    private val generalErrorHandler: GeneralErrorHandler
) {
    fun handle(error: AdvanceError) {
        binding.errorView.setTitle(generalErrorHandler.getMessage(error))
        binding.errorView.setOnRetryClicked(null)
        binding.errorView.isVisible = true
    }
}
