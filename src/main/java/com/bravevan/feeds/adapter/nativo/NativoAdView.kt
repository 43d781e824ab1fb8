/*
 * Supplies a native-ad row to the Nativo SDK through NtvNativeAdInterface. getLayout names the row
 * layout, bindViews caches its child views, and the interface getters hand those cached views back
 * so the ad content can be placed in them. The title, author, preview, image and date views stay
 * null until bindViews has run.
 */
package com.bravevan.feeds.adapter.nativo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.R
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import net.nativo.sdk.ntvadtype.nativead.NtvNativeAdInterface
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NativoAdView(itemView: View) : BaseFeedViewHolder(itemView), NtvNativeAdInterface {
    /**
     * Set only by NativeAdRecycler, so getAdContainerView returns null before that call.
     */
    private var adContainerView: View? = null
    private var view: View? = null
    private var titleLabel: TextView? = null
    private var authorLabel: TextView? = null
    private var image: ImageView? = null
    private var articleDateLabel: TextView? = null
    private var articlePreviewLabel: TextView? = null
    private var articleAuthorImage: ImageView? = null
    private var sponsoredTag: TextView? = null
    private var adChoicesIndicator: ImageView? = null
    private var articleLayout: LinearLayout? = null

    override fun getTitleLabel(): TextView? {
        // Looks up the title lazily if bindViews has not cached it; this requires view to be set
        // already, or the !! throws.
        if (titleLabel == null) titleLabel = view!!.findViewById<View>(R.id.article_title) as TextView
        return titleLabel
    }

    override fun getAdContainerView(): View? {
        return adContainerView
    }


    /**
     * Records itemView as the ad container and caches its child views through bindViews.
     */
    fun NativeAdRecycler(itemView: View, parent: ViewGroup?) {
        adContainerView = itemView
        bindViews(itemView)
    }

    override fun getAuthorLabel(): TextView? {
        return authorLabel
    }

    override fun getPreviewTextLabel(): TextView? {
        return articlePreviewLabel
    }

    override fun getPreviewImageView(): ImageView? {
        return image
    }

    override fun getAuthorImageView(): ImageView? {
        return articleAuthorImage
    }

    override fun getDateLabel(): TextView? {
        return articleDateLabel
    }

    override fun formatDate(date: Date?): String? {
        // Builds a day/month/year string with zero-padded two-digit day and month and a four-digit
        // year, using US locale rules.
        return SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date)
    }

    override fun displaySponsoredIndicators(display: Boolean) {
    }


    override fun getLayout(context: Context?): Int {
        return R.layout.row_nativo
    }

    fun getView(): View? {
        return view
    }

    override fun getAdChoicesImageView(): ImageView? {
        return adChoicesIndicator
    }

    /**
     * Stores the root and looks up each child by id; any id missing from the given view leaves its
     * field null.
     */
    override fun bindViews(v: View) {

        view = v
        articleLayout = v.findViewById(R.id.article_layout)
        titleLabel = v.findViewById(R.id.article_title)
        authorLabel = v.findViewById(R.id.article_author)
        image = v.findViewById(R.id.article_image)
        articleDateLabel = v.findViewById(R.id.article_date)
        articlePreviewLabel = v.findViewById(R.id.article_description)
        articleAuthorImage = v.findViewById(R.id.article_author_image)
        sponsoredTag = v.findViewById(R.id.sponsored_tag)
        adChoicesIndicator = v.findViewById(R.id.adchoices_indicator)
    }

    override fun bind(item: StoryItem) {

    }
}
