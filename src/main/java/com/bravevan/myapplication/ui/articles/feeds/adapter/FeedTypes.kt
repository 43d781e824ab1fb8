/*
 * Pairs each feed row type with the layout it inflates and the factory that builds its view
 * holder, so the row type alone is enough to create a row.
 */
package com.bravevan.myapplication.ui.articles.feeds.adapter

import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.feeds.adapter.factories.FeedViewHolderFactory
import com.bravevan.myapplication.ui.articles.topstories.factories.GoogleAdViewHolderFactory
import com.bravevan.feeds.topstories.factories.AdViewHolderFactory as PumaticViewHolderFactory
import com.bravevan.feeds.topstories.factories.ViewHolderFactory

enum class FeedTypes(val factory: ViewHolderFactory?, val layout: Int) {
    FEEDS(FeedViewHolderFactory(), R.layout.row_feed),
    /**
     * This type has no factory, so code reading factory must handle null here.
     */
    NATIVO(null, R.layout.row_nativo_feed),
    PUBMATIC_AD(PumaticViewHolderFactory(), R.layout.row_pub_matic_ad),
    GOOGLA_AD(GoogleAdViewHolderFactory(), R.layout.row_google_ad)
}
