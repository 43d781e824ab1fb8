/*
 * Defines a parcelable story model for feeds and articles, with mostly nullable fields that
 * default to null. Child stories nest through elements, items, leadItem and secondaryItems, so one
 * instance can hold a tree of stories. Banner state sits in the class body, so parceling and
 * data-class equality ignore it. After unparceling, the banner is null, isBannerLoaded is false
 * and isBannerSupported is true. The rest turns raw fields into display values: relative dates, an
 * author line, premium checks and a headline with a key icon.
 */
package com.bravevan.data.restructure.ui.stories

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import com.bravevan.data.R
import com.bravevan.data.restructure.utils.getDp
import com.bravevan.model.StoryAdditionalProperties
import com.bravevan.model.StoryDescription
import com.bravevan.model.StoryEmbed
import com.bravevan.model.StoryHeadline
import com.bravevan.model.StoryItemCredits
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import java.util.Calendar
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class StoryItem(
    val id: String = "",
    val type: StoryItemType? = null,
    val url: String? = null,

    val summary: String? = null,
    val publishedDate: String? = null,
    val displayDate: String? = null,
    val authors: String? = null,
    val isPremium: Boolean? = null,

    val label: String? = null,
    val tags: List<String>? = null,
    val image: String? = null,
    val content: String? = null,
    val embed: StoryEmbed? = null,
    val elements: List<StoryItem>? = null,
    val additionalProperties: StoryAdditionalProperties? = null,
    val caption: String? = null,
    val items: List<StoryItem>? = null,
    val subtitle: String? = null,
    val credits: StoryItemCredits? = null,
    val taxonomy: Taxonomy? = null,
    val leadItem: StoryItem? = null,
    val secondaryItems: List<StoryItem>? = null,
    val headline: String? = null,
    val headlines: StoryHeadline? = null,
    val description: StoryDescription? = null,
    val publishDate: String? = null,

    val ctaHeadline: String? = null,
    val ctaUrl: String? = null,
    val websiteUrl: String? = null,
    val creditsIds: String? = null,
    val byLine: String? = null,
    val categoryId: String? = null,
) : Parcelable {

    @IgnoredOnParcel
    var banner: POBBannerView? = null
    var isBannerLoaded: Boolean = false
    var isBannerSupported: Boolean = true

    /**
     * Joda parses displayDate as an ISO date-time, and any parse failure reaches the caller.
     */
    fun getDisplayDateLong(): Long {
        return DateTime.parse(displayDate).millis
    }

    /**
     * Produces text relative to now with minute resolution, such as "5 minutes ago". Unlike
     * relativeTimeSpanDisplayDate, a parse failure is not caught here.
     */
    val relativeTimeSpanString: CharSequence get() {
        val parsedDate = DateTime.parse(publishedDate).millis
        val dateCalender = Calendar.getInstance().time.time

        return DateUtils.getRelativeTimeSpanString(
            parsedDate,
            dateCalender,
            DateUtils.MINUTE_IN_MILLIS
        )
    }

    /**
     * Tries displayDate, then publishedDate, then publishDate. The inner return leaves the getter
     * directly with the formatted span, and any exception gives an empty string instead.
     */
    val relativeTimeSpanDisplayDate: CharSequence get() {
        return runCatching {
            var parsedDate =
                DateTime.parse(displayDate ?: publishedDate ?: publishDate).millis
            var dateCalender = Calendar.getInstance().time.time

            return DateUtils.getRelativeTimeSpanString(
                parsedDate,
                dateCalender,
                DateUtils.MINUTE_IN_MILLIS
            )
        }.getOrElse {
            ""
        }
    }

    /**
     * A non-null authors value wins even when it is empty. Otherwise the non-null names in
     * credits.by are joined with ", ", giving null when credits or by is null and "" when by is
     * empty.
     */
    fun getAllAuthors(): String? {
        if (authors != null) {
            return authors
        }
        val multiAuthors = credits?.by?.mapNotNull { it.name }
        return multiAuthors?.joinToString()
    }


    /**
     * Looks only at taxonomy tag texts, not at isPremium. It is true when either subscriber tag is
     * present.
     */
    val isPremiumTags: Boolean get() {
        val tags = taxonomy?.tags?.mapNotNull {
            it.text
        }

        if ((tags?.contains("@subscriberexclusive") == true) || ((tags?.contains("@subex-insider") == true))) {
            return true
        }
        return false
    }

    /**
     * If both headline sources are null, the interpolation yields the text "null". For premium
     * items, a 15dp square key drawable replaces the last two spaces, and the !! throws if the
     * drawable cannot be resolved.
     */
    fun headLineWithKey(context: Context): CharSequence {
        // The trailing spaces leave room for the key icon on the last two characters
        val headline = "${headline ?: headlines?.basic}" + "   "
        val spn = SpannableStringBuilder(headline)

        if (isPremium == true) {
            context.let {
                ContextCompat.getDrawable(it, R.drawable.ic_key)?.apply {
                    bounds = Rect(0, 0, getDp(15), getDp(15))
                }!!.also {
                    spn.setSpan(
                        ImageSpan(it, ImageSpan.ALIGN_BASELINE),
                        spn.length - 2,
                        spn.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
        return spn
    }

    companion object {

        /**
         * Builds an AUTO-typed container that carries only the given secondary items; every other
         * field keeps its default.
         */
        fun auto(secondaryItems : List<StoryItem>?): StoryItem = StoryItem(
            type = StoryItemType.AUTO,
            secondaryItems = secondaryItems
        )

    }

}
