/*
 * Builds a PubMatic ad component for a story list by passing every argument straight into the
 * generated PubMaticAdComponent builder, keeping no state between calls.
 */
package com.bravevan.index.manger

import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2
import com.bravevan.data.restructure.analytics.PageType
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.index.stories.common.specs.PubMaticAdComponent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.google.android.gms.ads.AdSize

class AdMangerImpl {
    /**
     * Each call returns a new component, and the possibly null context is handed to create
     * unchanged.
     */
    fun createAdView(
        context: ComponentContext?,
        adSize: AdSize,
        index: Int,
        story: StoryItem?,
        pubMaticAd2: PubMaticAd2,
        pageType: PageType,
        sectionUrl: String
    ): Component {
        return PubMaticAdComponent
            .create(context)
            .adSize(adSize)
            .index(index)
            .story(story)
            .pubMaticAd2(pubMaticAd2)
            .pageType(pageType)
            .sectionUrl(sectionUrl)
            .build()
    }
}
