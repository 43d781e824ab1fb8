/*
 * Shows the PubMatic banner view carried by a story item inside the row's ad container. bind
 * detaches the banner from any earlier FrameLayout parent, starts its ad load and adds it to the
 * row. On the next pre-draw it resizes the banner to the creative size the banner reports.
 */
package com.bravevan.feeds.adapter

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.OneShotPreDrawListener

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.databinding.RowPubMaticAdBinding
import com.pubmatic.sdk.common.utility.POBUtils
import com.pubmatic.sdk.openwrap.banner.POBBannerView

class PubMaticAdViewHolder(binding: RowPubMaticAdBinding) :
    BaseFeedViewHolder(binding.root) {

    private val binding = binding
    override fun bind(item: StoryItem) {
        (item.banner?.parent as? FrameLayout)?.removeAllViews()
        // The banner is detached above first because a view can have only one parent. An
        // IllegalStateException from loading or adding is caught and ignored.
        try {
            item.banner?.proceedToLoadAd()
            binding.viewAd.addView(item.banner)
        } catch (e: IllegalStateException) {
        }
        item.banner?.let {
            // This runs once, just before the banner's next draw: it makes the row visible and
            // then sizes the banner.
            OneShotPreDrawListener.add(it) {
                itemView.visibility = View.VISIBLE
                updateBannerDimensions(item.banner!!)
            }
        }
    }

    private fun updateBannerDimensions(banner: POBBannerView) {
        banner.creativeSize?.also {
            // The creative size is converted from dp to pixels. A null creativeSize leaves the
            // banner's layout params unchanged.
            val adWidth = POBUtils.convertDpToPixel(it.adWidth)
            val adHeight = POBUtils.convertDpToPixel(it.adHeight)
            val params = FrameLayout.LayoutParams(adWidth, adHeight)
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            banner.layoutParams = params
        }
    }
}
