/*
 * Koin module that builds the index screen's view models and the list helpers they depend on. View
 * models get their dependencies from the container, and some also take values the caller passes at
 * creation. The story-list view model passes its tab type down to a dependency lookup, so the
 * type-keyed factories below receive it. Margin and span-size helpers are created once and shared,
 * while the sorter and the recycler configuration are rebuilt on each lookup.
 */
package com.bravevan.index.di

import com.bravevan.data.restructure.ui.categories.TabType
import com.bravevan.data.restructure.utils.is10InchTablet
import com.bravevan.data.restructure.utils.is7InchTablet
import com.bravevan.index.IndexViewModel
import com.bravevan.index.stories.details.StoryDetailsViewModel
import com.bravevan.index.stories.list.config.RecyclerConfigurationProvider
import com.bravevan.index.stories.list.config.news.NewsPhoneRecyclerConfigurationProvider
import com.bravevan.index.stories.list.config.topstories.TopStoriesPhoneRecyclerConfigurationProvider
import com.bravevan.index.stories.list.margins.MarginProvider
import com.bravevan.index.stories.list.margins.PhoneMarginProvider
import com.bravevan.index.stories.list.margins.Tablet10MarginProvider
import com.bravevan.index.stories.list.margins.Tablet7MarginProvider
import com.bravevan.index.stories.list.sorter.StoriesSorter
import com.bravevan.index.stories.list.sorter.news.NewsPhoneSorter
import com.bravevan.feeds.sorter.topstories.TopStoriesPhoneSorter
import com.bravevan.index.stories.list.spansize.PhoneSpanSizeProvider
import com.bravevan.index.stories.list.spansize.SpanSizeProvider
import com.bravevan.index.stories.list.viewModels.NotificationsViewModel
import com.bravevan.index.stories.list.viewModels.StoriesViewModel
import com.bravevan.index.stories.list.viewModels.TopStoriesViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val indexModule = module {

    viewModel {
        IndexViewModel(get())
    }

    viewModel {
        NotificationsViewModel(
            get(),
            get()
        )
    }

    // Callers must pass three parameters in this order, because they are destructured by position.
    // Requests for StoriesViewModel get a TopStoriesViewModel, and the tab type goes both to its
    // constructor and to the lookup of its second dependency.
    viewModel<StoriesViewModel> { (analyticsEventCommonData: String, frequenceCapsUrl: String, type: TabType) ->
        TopStoriesViewModel(
            get(),
            get { parametersOf(type) },
            type,
            get(),
            get()
        )
    }

    // The caller supplies the story URL at creation. It becomes the fourth constructor argument,
    // and the other arguments come from the container.
    viewModel { (storyUrl: String) ->
        StoryDetailsViewModel(
            get(),
            get(),
            get(),
            storyUrl,
            get(),
            get(),
            get()
        )
    }

    // A new sorter is built on each lookup. Every branch chooses by tab alone: TOP_STORIES gives
    // TopStoriesPhoneSorter, and any other tab gives NewsPhoneSorter.
    factory<StoriesSorter> { (type: TabType) ->
        when {
            androidContext().is7InchTablet() -> if (type == TabType.TOP_STORIES) TopStoriesPhoneSorter() else NewsPhoneSorter()
            androidContext().is10InchTablet() -> if (type == TabType.TOP_STORIES) TopStoriesPhoneSorter() else NewsPhoneSorter()
            else -> if (type == TabType.TOP_STORIES) TopStoriesPhoneSorter() else NewsPhoneSorter()
        }
    }

    // Like the sorter, this is rebuilt on each lookup, and the tab type alone picks the
    // top-stories or the news configuration.
    factory<RecyclerConfigurationProvider> { (type: TabType) ->
        val len = when {
            androidContext().is7InchTablet() -> if (type == TabType.TOP_STORIES) TopStoriesPhoneRecyclerConfigurationProvider() else NewsPhoneRecyclerConfigurationProvider()
            androidContext().is10InchTablet() -> if (type == TabType.TOP_STORIES) TopStoriesPhoneRecyclerConfigurationProvider() else NewsPhoneRecyclerConfigurationProvider()
            else -> if (type == TabType.TOP_STORIES) TopStoriesPhoneRecyclerConfigurationProvider() else NewsPhoneRecyclerConfigurationProvider()
        }
        len
    }

    // Created once and shared. Every branch yields PhoneSpanSizeProvider.
    single<SpanSizeProvider> {
        when {
            androidContext().is7InchTablet() -> PhoneSpanSizeProvider()
            androidContext().is10InchTablet() -> PhoneSpanSizeProvider()
            else -> PhoneSpanSizeProvider()
        }
    }

    // The device is checked only at the first request, and that instance is reused afterwards. The
    // 7-inch check comes first, so a device matching both checks gets Tablet7MarginProvider.
    single<MarginProvider> {
        when {
            androidContext().is7InchTablet() -> Tablet7MarginProvider()
            androidContext().is10InchTablet() -> Tablet10MarginProvider()
            else -> PhoneMarginProvider()
        }
    }
}
