package com.bravevan.myapplication.ui.articles.feeds.search

import com.bravevan.domain.ads.pubMatic.PubMaticAd2Factory

/** What the search screen asks of its view model. */
sealed class SearchIntent {
    /** Search the stories for the words of [query]; a blank one searches nothing. */
    data class Search(val query: String?) : SearchIntent()

    /** The ad rows of the results get their banners from [factory]. */
    data class SetPubMaticAd2Factory(val factory: PubMaticAd2Factory) : SearchIntent()
}
