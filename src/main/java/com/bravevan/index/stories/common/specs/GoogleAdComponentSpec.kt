/*
 * Mounts an ad container that requests a Google ad on each mount, choosing a position and a size
 * string by whether the ad is a banner and whether the device is a tablet. Measuring takes the
 * full width from the spec, and the height is the ad height plus a small margin while the
 * visibility state is true.
 */
package com.bravevan.index.stories.common.specs

import android.content.Context
import com.bravevan.data.restructure.ads.google.AdPositionData
import com.bravevan.data.restructure.ads.google.AdViewContainer
import com.bravevan.data.restructure.utils.isTablet
import com.bravevan.data.restructure.utils.dp
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.SizeSpec
import com.facebook.litho.StateValue
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateInitialState
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.State
import com.google.android.gms.ads.AdSize

@MountSpec
object GoogleAdComponentSpec {

    @OnCreateInitialState
    fun createInitialState(
        c: ComponentContext,
        isVisible: StateValue<Boolean>
    ) {
        // Starting visible makes the first measure reserve the ad's height before any ad has
        // loaded.
        isVisible.set(true)
    }

    @OnMeasure
    fun onMeasureLayout(
        c: ComponentContext?,
        layout: ComponentLayout?,
        widthSpec: Int, heightSpec: Int,
        size: Size,
        @Prop adSize: AdSize,
        @State isVisible: Boolean,
    ) {
        size.width = SizeSpec.getSize(widthSpec)
        // The dp extension converts the padded height, so a 50-tall banner gives 55.dp, while the
        // hidden state collapses the slot to zero.
        size.height = if(isVisible) adSize.height.plus(5).dp else 0
    }

    @OnCreateMountContent
    fun onCreateMountContent(context: Context): AdViewContainer {
        return AdViewContainer(context)
    }

    @OnMount
    fun onMount(componentContext: ComponentContext, adViewContainer: AdViewContainer, @Prop adSize: AdSize) {
        // Each mount issues a new request with the position and size string chosen below.
        adViewContainer.requestCustomAdWithoutCaching(getAdPositionData(adSize), getAdSize(adSize))
    }

    /**
     * Picks one of three size strings from the device type and whether the ad is a banner;
     * non-banner sizes share one string on both device types.
     */
    private fun getAdSize(adSize: AdSize): String =
        if (isTablet()) {
            if (adSize == AdSize.BANNER) {
                "@x66"
            } else {
                "@x76"
            }
        } else {
            if (adSize == AdSize.BANNER) {
                "@x65"
            } else {
                "@x76"
            }
        }

    /**
     * Banners map to the article-detail top slot and every other size to the middle of the article
     * list.
     */
    private fun getAdPositionData(adSize: AdSize): AdPositionData = if(adSize == AdSize.BANNER) AdPositionData.ARTICLE_DETAILS_TOP else AdPositionData.ARTICLE_LIST_MIDDLE
}
