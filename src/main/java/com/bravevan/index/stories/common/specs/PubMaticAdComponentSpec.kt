/*
 * Hosts a PubMatic banner view as a Litho mount component whose height follows a state value. The
 * state starts at the adSize prop converted with dp and is replaced through the generated
 * changeVisibility update when the banner reports a creative size or a failure. onMeasure takes
 * the full available width but reads its height from that state, so each update remeasures the
 * slot. On mount the view's tag counts load attempts, and no load is started once it reaches two.
 */
package com.bravevan.index.stories.common.specs

import android.content.Context
import android.util.Size
import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2
import com.bravevan.data.restructure.analytics.PageType
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.utils.dp
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.SizeSpec
import com.facebook.litho.StateValue
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateInitialState
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.OnUpdateState
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.State
import com.google.android.gms.ads.AdSize
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.banner.POBBannerView

@MountSpec(poolSize = 3, canPreallocate = true)
object PubMaticAdComponentSpec {

    @OnCreateInitialState
    fun createInitialState(
            c: ComponentContext,
            adWidthHeight: StateValue<Size>,
            @Prop adSize: AdSize
    ) {
        // Seeds the state from the prop, so the slot reserves the requested ad height before any
        // ad arrives.
        adWidthHeight.set(Size(adSize.width.dp, adSize.height.dp))
    }

    @OnMeasure
    fun onMeasureLayout(
            c: ComponentContext?,
            layout: ComponentLayout?,
            widthSpec: Int,
            heightSpec: Int,
            size: com.facebook.litho.Size?,
            @State adWidthHeight: Size
    ) {
        size?.width = SizeSpec.getSize(widthSpec)
        // Height ignores heightSpec and follows the state, which lets a failed load collapse the
        // slot to zero.
        size?.height = adWidthHeight.height
    }

    @OnCreateMountContent
    fun onCreateMountContent(
            context: Context
    ): POBBannerView =
            POBBannerView(context)

    @OnMount
    fun onMount(
            componentContext: ComponentContext,
            banner: POBBannerView,
            @Prop adSize: AdSize,
            @Prop index: Int,
            @Prop story: StoryItem?,
            @Prop pubMaticAd2: PubMaticAd2,
            @Prop pageType: PageType,
            @Prop sectionUrl: String) {

        // Pooled views keep their tag across mounts, so this counter limits loads per view
        // instance.
        if (banner.tag == 2) return
        // Tag null gives 0, so the first mount stores 1 and the second stores 2. The third mount
        // returns above.
        var noOfAttempts = if (banner.tag != null) banner.tag.toString().toInt() else 0
        noOfAttempts += 1
        banner.tag = noOfAttempts
        // The listener is attached before the load starts, so its callbacks reach this component
        // context.
        setBannerListener(componentContext, banner, adSize, story)
        banner.proceedToLoadAd()
    }

    private fun setBannerListener(componentContext: ComponentContext,
                                  banner: POBBannerView?,
                                  adSize: AdSize,
                                  story: StoryItem?) {
        banner?.setListener(object : POBBannerView.POBBannerViewListener() {
            override fun onAdReceived(banner: POBBannerView?) {
                banner?.let { updateBannerDimensions(componentContext, it, story) }
            }

            override fun onAdFailed(banner: POBBannerView?, error: POBError?) {
                super.onAdFailed(banner, error)
                // Keeps the width but sets height 0, so the slot collapses on failure.
                PubMaticAdComponent.changeVisibility(componentContext, Size(adSize.width.dp, 0))
            }
        })
    }

    internal fun updateBannerDimensions(componentContext: ComponentContext, banner: POBBannerView, story: StoryItem?) {
        // If the banner reports no creative size, the state is left unchanged.
        banner.creativeSize?.let {
            PubMaticAdComponent.changeVisibility(componentContext, Size(it.adWidth.dp, it.adHeight.dp))
        }
    }

    @OnUpdateState
    fun changeVisibility(adWidthHeight: StateValue<Size>, @Param size: Size) {
        adWidthHeight.set(size)
    }
}
