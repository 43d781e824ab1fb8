/*
 * Declares the Koin module that builds the feed, search and top-stories view models, along with
 * their error handlers, story sorters and ad cache. Callers pass runtime values as parameters,
 * which are read by position, and everything else is resolved from the graph. Resolving
 * TopStoriesViewModel also resolves a StoriesSorter keyed by the tab type.
 */
@file:JvmName("FeedsModuleKt")

package com.bravevan.feeds.di

import com.bravevan.data.restructure.ui.categories.TabType
import com.bravevan.feeds.FeedsViewModel
import com.bravevan.feeds.SearchViewModel
import com.bravevan.feeds.cache.AdCache
import com.bravevan.feeds.databinding.FragmentFeedsBinding
import com.bravevan.feeds.databinding.FragmentSearchBinding
import com.bravevan.feeds.errorhandler.FeedsErrorHandler
import com.bravevan.feeds.errorhandler.SearchFeedsErrorHandler
import com.bravevan.feeds.sorter.StoriesSorter
import com.bravevan.feeds.sorter.news.NewsPhoneSorter
import com.bravevan.feeds.sorter.topstories.TopStoriesPhoneSorter
import com.bravevan.feeds.topstories.TopStoriesViewModel
import com.bravevan.domain.network.mapper.GeneralErrorMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val feedsModule = module {

    viewModel {
            // The first parameter becomes args, so callers must pass it when resolving.
            FeedsViewModel(
                feedsRepository = get(),
                storiesRepository = get(),
                args = it.component1(),
                urls = get(),
                notificationsBus = get(),
                adCache = get()
            )
    }
    // Callers must pass a FragmentFeedsBinding as the first parameter. Because this is a factory,
    // each resolution builds a new handler tied to that binding.
    factory {
            val binding = it.component1<FragmentFeedsBinding>()
            val errorMapper: GeneralErrorMapper = get()
            FeedsErrorHandler(binding = binding, errorMapper)
    }
    // This works the same as the feeds handler, but it needs a FragmentSearchBinding.
    factory {
            val binding = it.component1<FragmentSearchBinding>()
            val errorMapper: GeneralErrorMapper = get()
            SearchFeedsErrorHandler(binding = binding, errorMapper)
    }
    viewModel {
        // This view model takes no runtime parameters, so both arguments come from the graph.
        SearchViewModel(get(), get())
    }

    viewModel {
        // Parameters are read by position: first categoryId, second parentId, third type. The
        // type is also passed on as the only parameter of the StoriesSorter factory, so it must be
        // a TabType.
        TopStoriesViewModel(
            storiesRepository = get(),
            tabType = it.component3(),
            sorter = get { parametersOf(it.component3()) },
            adCache = get(),
            parentId = it.component2(),
            categoryId = it.component1(),
            notificationsBus = get()
        )
    }
    factory<StoriesSorter> {
        // TabType.TOP_STORIES gets TopStoriesPhoneSorter, and every other tab type gets
        // NewsPhoneSorter.
        if (it.component1<TabType>() == TabType.TOP_STORIES) {
            TopStoriesPhoneSorter()
        } else {
            NewsPhoneSorter()
        }
    }
    // As a factory, each view model that injects AdCache receives its own instance, so none of
    // them share cache state.
    factory {
        AdCache(get())
    }
}
