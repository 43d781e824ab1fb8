/*
 * Models one node of a story tree that can be parcelled: an article, one element inside it, or a
 * container whose child lists hold nested StoryItem nodes. Computed properties turn its raw date
 * strings, author credits and tag lists into display text and flags. headLineWithKey adds a key
 * icon after the headline of premium stories. updateItems rebuilds elements: it adds synthetic
 * title, gift, audio and author rows copied from this item, and maps raw HTML or oEmbed elements
 * to typed embeds. Each synthetic row is added only when no row of that type exists, so a repeated
 * call adds no duplicate rows.
 */
package com.bravevan.domain.model.ui.stories

import android.content.Context
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import com.bravevan.domain.BuildConfig
import com.bravevan.domain.R
import com.bravevan.domain.model.ui.interest.Interest
import com.bravevan.model.EmbedType
import com.bravevan.model.StoryAdditionalProperties
import com.bravevan.model.StoryDescription
import com.bravevan.model.StoryEmbed
import com.bravevan.model.StoryHeadline
import com.bravevan.model.StoryItemCredits
import com.bravevan.utils.extractInstagramUrl
import com.bravevan.utils.findYoutubeId
import com.bravevan.utils.getDp
import com.bravevan.data.restructure.utils.indexOf
import com.bravevan.utils.isToday
import com.bravevan.utils.isYesterday
import com.google.android.gms.ads.AdRequest
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import com.taboola.android.TaboolaWidget
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class StoryItem(
    var id: String = "",
    var type: StoryItemType? = null,
    val level: Int? = 1,
    val treatment: String? = null,
    var url: String? = null,
    val summary: String? = null,
    val publishedDate: String? = null,
    var displayDate: String? = null,
    val authors: String? = null,
    val isPremium: Boolean? = null,
    val label: String? = null,
    val tags: List<String>? = null,
    val image: String? = null,
    val content: String? = null,
    var embed: StoryEmbed? = null,
    var elements: List<StoryItem>? = null,
    var citation: StoryItem? = null,
    val additionalProperties: StoryAdditionalProperties? = null,
    val caption: String? = null,
    val items: List<StoryItem>? = null,
    val header: List<StoryItem>? = null,
    val rows: List<List<StoryItem>>? = null,
    val subtitle: String? = null,
    val credits: StoryItemCredits? = null,
    val taxonomy: Taxonomy? = null,
    val leadItem: StoryItem? = null,
    val secondaryItems: List<StoryItem>? = null,
    val autoItems: List<StoryItem>? = null,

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
    val firstPublishDate: String? = null,
    val lastUpdatedDate: String? = null,
    var isSaved: Boolean = false,
    var isGifted: Boolean = false,
    var expiresOn: String? = null,
    var audioFileUrl: String? = null,
    var interests: List<Interest>? = null,

    ) : Parcelable {
    // @Parcelize writes only primary-constructor properties, and equals, hashCode and copy also
    // use only those. Body fields such as the ad views and the two banner flags therefore go back
    // to their defaults after a parcel round trip or a copy().
    @IgnoredOnParcel
    var banner: POBBannerView? = null
    @IgnoredOnParcel
    var adViewContainer: AdRequest? = null
    var isBannerLoaded: Boolean = false
    @IgnoredOnParcel
    var taboolaWidget: TaboolaWidget? = null
    var isBannerSupported: Boolean = true
    // Any exception from parsing, including a null or malformed displayDate, yields 0 instead.
    val displayDateLong: Long
        get() {
            return try {
                DateTime.parse(displayDate).millis
            } catch (e: Exception) {
                0;
            }
        }
    // Joins up to two parts, each dated with a pattern chosen by formatDateOrTime. For example,
    // updated today at 3:05 PM and first published on an earlier day gives "Updated 3:05 PM;
    // Posted" followed by the date. If only firstPublishDate is set, the result starts with a
    // space.
    val updatedDate: String
        get() {
            val updatedDate = StringBuilder()
            if (!lastUpdatedDate.isNullOrBlank()) {
                val dateTime = DateTime(lastUpdatedDate)
                updatedDate.append("Updated " + dateTime.toString(formatDateOrTime(this.lastUpdatedDate)) + ";")
            }
            if (!firstPublishDate.isNullOrBlank()) {
                val daysAgotoday = if (isToday(this.firstPublishDate)) "Today" else "Posted"
                val dateTime =
                    DateTime(firstPublishDate)
                updatedDate.append(" " + daysAgotoday + " " + dateTime.toString(
                    formatDateOrTime(
                        this.firstPublishDate
                    )
                ))
            }
            return updatedDate.toString()
        }

    // Shows only the time for today, month, day and time for yesterday, and month, day and year
    // otherwise. The "aa" pattern letters give the AM/PM marker.
    private fun formatDateOrTime(date: String) = when {
        isToday(date) -> "h:mm aa"

        isYesterday(date) -> "MMM dd, h:mm aa"

        else -> "MMM dd, yyyy"
    }

    // Takes the first non-null of displayDate, publishedDate and publishDate, rounded to minutes.
    // Any failure, such as all three being null, returns an empty string.
    val relativeTimeSpanString: CharSequence
        get() = try {
            val date = displayDate ?: publishedDate ?: publishDate
            val relativeTimeSpan: CharSequence = DateUtils.getRelativeTimeSpanString(
                DateTime.parse(date).millis,
                Calendar.getInstance().time.time,
                DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_ALL
            )
            val regex = Regex("[a-zA-Z]")
            // With FORMAT_ABBREV_ALL the span reads like "5 min. ago". The first letter is at
            // index 2, so the text is cut to "5 m" and then to "5m". Text without letters, such as
            // a plain date, or text that starts with a letter is returned as is.
            val index = relativeTimeSpan.indexOf(regex)
            if (index > 0) {
                relativeTimeSpan.subSequence(
                    0,
                    index + 1
                ).toString().replace(" ", "")
            } else
                relativeTimeSpan
        } catch (e: Throwable) {
            ""
        }
    // Same date fallback and span as relativeTimeSpanString, but returned untrimmed, e.g. "5 min.
    // ago".
    val relativeTimeSpanDisplayDate: CharSequence
        get() = try {
            val date = displayDate ?: publishedDate ?: publishDate
            val relativeTimeSpan: CharSequence = DateUtils.getRelativeTimeSpanString(
                DateTime.parse(date).millis,
                Calendar.getInstance().time.time,
                DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_ALL
            )
            relativeTimeSpan
        } catch (e: Throwable) {
            ""
        }

    // A non-null authors string wins as is. Otherwise the non-null credit names are joined with ",
    // ", or the result is null when credits or its by list is null.
    val allAuthors: String?
        get() = this.authors.run {
            this ?: this@StoryItem.credits?.by?.mapNotNull { it.name }?.joinToString { it }
        }
    // Uses the item's own tags, or the taxonomy tag texts when those are null or empty. For
    // example, ["@meter", "news"] gives true, and ["@meter", "@exmeter"] gives false because
    // "@exmeter" overrides.
    val isPremiumTags: Boolean
        get() {
            val tags = this.tags.run {
                if (this.isNullOrEmpty()) {
                    this@StoryItem.taxonomy?.tags?.mapNotNull { it.text }
                } else {
                    this
                }
            }
            return tags != null
                    && "@exmeter" !in tags && tags.intersect(
                setOf(
                    "@subscriberexclusive",
                    "@subex-insider",
                    "@meter"
                )
            ).isNotEmpty()
        }

    // Three spaces are appended so the icon has room at the end.
    @Suppress("KotlinConstantConditions")
    fun headLineWithKey(context: Context): CharSequence {
        val pad = "   "
        val item = (this.headline ?: headlines?.basic).plus(pad)
        return when {
            BuildConfig.HAS_SUBSCRIPTION_FEATURE -> {
                item.toString().run {
                    val ssb = SpannableStringBuilder(this)
                    if (isPremiumTags && !isAlabamaApp) {
                        val drawable = ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_key
                        )
                        drawable?.setBounds(
                            0,
                            0,
                            getDp(16),
                            getDp(8)
                        )
                        val span = ImageSpan(drawable!!, ImageSpan.ALIGN_BASELINE)
                        // The span covers the last two padding spaces, so the image replaces them
                        // and one space stays between the text and the key.
                        ssb.setSpan(span, length - 2, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    ssb
                }
            }
            else -> {
                item
            }
        }
    }

    // Always false, so the key icon depends only on isPremiumTags and the build flag.
    val isAlabamaApp: Boolean
        get() = false

    // Uses the same tag fallback as isPremiumTags, and is true when any of the four lede tags is
    // present.
    val isShowLade: Boolean
        get() {
            val tags = this.tags.run {
                if (this.isNullOrEmpty()) {
                    this@StoryItem.taxonomy?.tags?.mapNotNull { it.text }
                } else {
                    this
                }
            }
            return tags != null && tags.isNotEmpty() && ("@lede-hsv" in tags || "@lede-bhm" in tags || "@lede-mob" in tags || "@lede" in tags)
        }
    // Reads fullName from credits only. Unlike allAuthors, it never falls back to the authors
    // field.
    val detailsAuthors: String?
        get() = this.credits?.by?.map {
            it.fullName
        }?.joinToString {
            it
        }

    // Requires content to be non-null. Only the exact lowercase <b> and </b> tags are removed.
    val updatedContent: String
        get() {
            return content!!.replace("<b>", "").replace("</b>", "")
        }

    // The input must match the UTC ISO pattern with milliseconds and a literal Z. The output uses
    // the device's default time zone and locale. A parse failure is not caught here and goes to
    // the caller.
    fun getExpiresOnUpdated(): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        val outputFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
        val date = inputFormat.parse(expiresOn)
        return outputFormat.format(date)
    }

    // Adds the synthetic title, gift, audio and author rows, and resolves embeds of raw HTML elements.
    fun updateItems() {
        // Works on a copy of the list, so elements is replaced only by the final assignment.
        val itemsList = elements?.toMutableList() ?: mutableListOf()
        var insertIndex = 0
        if (itemsList.none { it.type == StoryItemType.TITLE }) {
            // copy() is shallow, so the synthetic row shares nested objects and content with this
            // item.
            val titleItem = this.copy(type = StoryItemType.TITLE)
            itemsList.add(0, titleItem)
            insertIndex++
        }
        // The gift row goes right after the title, so the top reads title then gift.
        if (isGifted) {
            if (itemsList.none { it.type == StoryItemType.REDEEMED_GIFT }) {
                val giftItem = this.copy(type = StoryItemType.REDEEMED_GIFT)
                itemsList.add(insertIndex, giftItem)
                insertIndex++
            }
        }
        val imageIndex = itemsList.indexOfFirst { it.type == StoryItemType.IMAGE }
        val firstParagraphIndex = itemsList.indexOfFirst { it.type == StoryItemType.TEXT }

        // If an image comes before the first text paragraph, audio and author go right after that
        // image. For example, [TITLE, IMAGE, TEXT] becomes [TITLE, IMAGE, AUDIO, AUTHOR, TEXT].
        // With no TEXT row, firstParagraphIndex is -1 and this branch is skipped.
        if (imageIndex >= 0 && imageIndex < firstParagraphIndex) {
            insertIndex = imageIndex + 1
        }
        if (audioFileUrl != null) {
            if (itemsList.none { it.type == StoryItemType.AUDIO }) {
                val audioItem = this.copy(type = StoryItemType.AUDIO)
                itemsList.add(insertIndex, audioItem)
                insertIndex++
            }
        }

        // insertIndex is not advanced because nothing else is inserted after the author row.
        if (itemsList.none { it.type == StoryItemType.AUTHOR }) {
            val authorItem = this.copy(type = StoryItemType.AUTHOR)
            itemsList.add(insertIndex, authorItem)
        }

        // && binds tighter than ||. This matches embed or oEmbed rows whose embed is already
        // YouTube, or raw HTML rows that mention youtube or youtu.be.
        itemsList.filter {
            (it.type == StoryItemType.OEMBED_RESPONSE || it.type == StoryItemType.EMBED) && it.embed?.type == EmbedType.YOUTUBE ||
                    it.type == StoryItemType.RAW_HTML && (it.content?.contains("youtube") == true || it.content?.contains(
                "youtu.be"
            ) == true )
        }.forEach {
            // Only raw HTML rows have no embed type yet. For these, a watch URL and a thumbnail
            // URL are built from the video id found in the content.
            if (it.embed?.type == null) {
                val youtubeId = findYoutubeId(it.content!!)
                it.embed = StoryEmbed(
                    null, EmbedType.YOUTUBE,
                    "https://youtube.com/watch?v=$youtubeId",
                    "https://img.youtube.com/vi/$youtubeId/hqdefault.jpg")
            }
            // Each filter returns a new list that holds the same objects, so these edits change
            // the elements in place. After the retype, these rows no longer match the later
            // RAW_HTML checks.
            it.type = StoryItemType.YOUTUBE
        }

        itemsList.filter {
            it.type == StoryItemType.RAW_HTML && it.content?.contains("instagram") == true && it.embed?.type == null
        }.forEach {
            extractInstagramUrl(it.content!!)
            // Each platform check needs embed?.type to be null, so the first match wins. Content
            // that mentions both instagram and facebook.com becomes an Instagram embed.
            it.embed = StoryEmbed(
                it.content, EmbedType.INSTAGRAM, null, null
            )
        }

        itemsList.filter {
            it.type == StoryItemType.RAW_HTML && it.content?.contains("tiktok") == true && it.embed?.type == null
        }.forEach {
            it.embed = StoryEmbed(
                it.content, EmbedType.TIKTOK, null, null
            )
        }

        itemsList.filter {
            it.type == StoryItemType.RAW_HTML && (it.content?.contains("twitter.com") == true || it.content?.contains(
                "https://x.com"
            )==true) && it.embed?.type == null
        }.forEach {
            it.embed = StoryEmbed(
                it.content, EmbedType.TWITTER, null, null
            )
        }

        itemsList.filter {
            // Only oEmbed rows whose HTML mentions spotify are rewritten. The open.spotify.com
            // host is changed to embed.spotify.com in both url and html.
            it.type == StoryItemType.OEMBED_RESPONSE && it.embed?.html?.contains("spotify") == true
        }.forEach {
            it.embed?.apply {
                url = url?.replace("open.spotify.com", "embed.spotify.com")
                html = html?.replace("open.spotify.com", "embed.spotify.com")
            }
        }

        itemsList.filter {
            it.type == StoryItemType.RAW_HTML && it.content?.contains("facebook.com") == true && it.embed?.type == null
        }.forEach {
            it.embed = StoryEmbed(
                it.content, EmbedType.FACEBOOK, null, null
            )
        }

        // Runs last, so synthetic rows that carry this item's content are dropped too when that
        // content holds either marker.
        this.elements = itemsList.filter {
            !(it.content?.contains("adi-stories-by-section-tag") == true || it.content?.contains(
                "adi-stories-by-author"
            ) == true)
        }
    }

    companion object {
        /**
         * Wraps the given items as the secondaryItems of an AUTO-typed node. Every other field
         * keeps its default.
         */
        fun auto(secondaryItems: List<StoryItem>) = StoryItem(
            type = StoryItemType.AUTO,
            secondaryItems = secondaryItems
        )
    }
}
