package com.bravevan.myapplication.ui.articles.feeds.errorhandler

import androidx.core.view.isVisible
import com.bravevan.domain.model.AdvanceError
import com.bravevan.domain.network.handler.GeneralErrorHandler
import com.bravevan.myapplication.databinding.FragmentReadItLaterBinding

/**
 * Shows a failed load of the saved stories in the read-it-later screen's error view, over an empty list;
 * the list is loaded again whenever the screen is resumed.
 */
class ReadItErrorHandler(
    private val binding: FragmentReadItLaterBinding,
    private val generalErrorHandler: GeneralErrorHandler
) {
    fun handle(error: AdvanceError) {
        binding.bookmarkList.isVisible = false
        binding.errorView.setTitle(generalErrorHandler.getMessage(error))
        binding.errorView.setOnRetryClicked(null)
        binding.errorView.isVisible = true
    }
}
