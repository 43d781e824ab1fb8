package com.bravevan.feeds.databinding

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A home row inflated through DataBindingUtil gets its binding from the feeds mapper (via the app's merged
 * mapper) and binds the story's headline; the thumbnail loads through GlideApp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RowBindingTest {
    @Test
    fun aFeedRowBindsTheHeadlineOfItsStory() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(),
            androidx.appcompat.R.style.Theme_AppCompat)
        val binding = DataBindingUtil.inflate<RowFeedBinding>(LayoutInflater.from(context), R.layout.row_feed, null, false)!!
        binding.setItem(StoryItem(headline = "Tigers rally", image = "http://localhost:1/thumbnail.png"))
        binding.executePendingBindings()

        assertTrue(binding.textViewTitle.text.toString(), binding.textViewTitle.text.startsWith("Tigers rally"))
    }
}
