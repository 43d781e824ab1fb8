/*
 * Turns a story's HTML body into styled, clickable text. changeTextToParagraph first flattens the
 * body with Jsoup into a run of top-level tags, wrapping loose text in paragraphs. The result is
 * wrapped in an html element and passed to HtmlParser, whose callback calls handleTag for each
 * opening tag. handleTag attaches typeface, underline, color and link spans to the Editable being
 * built, and the finished text is shown in a LinkifyTextComponent.
 */
package com.bravevan.index.stories.details.specs

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.index.R
import com.bravevan.index.stories.common.specs.linkify.CustomTabsURLSpan
import com.bravevan.index.stories.common.specs.linkify.LinkifyTextComponent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.yoga.YogaEdge
import net.nativo.sdk.ntvutils.CustomTypefaceSpan
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Entities
import org.jsoup.nodes.TextNode
import org.xml.sax.Attributes
import java.util.Locale

@LayoutSpec
object StoryTextComponentSpec {
    /**
     * These names are matched against the lowercased tag, so they must stay lowercase.
     */
    private const val B_TAG = "b"
    private const val I_TAG = "i"
    private const val BOLD_TAG = "bold"
    private const val P_TAG = "p"
    private const val STRONG_TAG = "strong"
    private const val BODY_TAG = "body"
    private const val A_TAG = "a"

    private const val CONTENT_START_MARGIN = 25f
    private const val CONTENT_END_MARGIN = 15f
    private const val CONTENT_TOP_MARGIN = 20f

    @OnCreateLayout
    fun onCreateLayout(context: ComponentContext, @Prop item: StoryItem): Component {
        // Null content becomes an empty string, which leaves only the prefix and an empty html
        // element.
        val text = "&zwj;<html>" + changeTextToParagraph(item.content ?: "") + "</html>"

        val spanned = HtmlParser.buildSpannedText(text, object : HtmlParser.TagHandler {
            override fun handleTag(isClosing: Boolean, start: Int, tag: String, output: Editable, attributes: Attributes?): Boolean {
                // Closing tags add nothing, and true is returned for every tag.
                if (!isClosing) {
                    Log.e("TAG_TAG_TAG", "Tag: $tag, Output: $text, Start: $start")
                    StoryTextComponentSpec.handleTag(context.androidContext, start, tag, output, attributes)
                }
                return true
            }
        })

        return Row.create(context)
                .child(LinkifyTextComponent.create(context)
                        .text(spanned)
                        .marginDip(YogaEdge.TOP, CONTENT_TOP_MARGIN)
                        .marginDip(YogaEdge.BOTTOM, CONTENT_TOP_MARGIN)
                        .marginDip(YogaEdge.END, CONTENT_END_MARGIN)
                        .marginDip(YogaEdge.START, CONTENT_START_MARGIN)
                        .textColorAttr(android.R.attr.textColorPrimary)
                        .textSizeSp(18f)
                )
                .build()
    }

    internal fun handleTag(context: Context, start: Int, tag: String?, output: Editable, attributes: Attributes?) {
        // Lowercasing with Locale.ENGLISH makes "STRONG" and "Strong" match, while a null or
        // unlisted tag adds no span. Every span runs from start to the current end of output and
        // is exclusive at both ends, so text appended later is not covered. The !! on each font
        // load throws if the font comes back null.
        when (tag?.lowercase(Locale.ENGLISH)) {
            STRONG_TAG, BOLD_TAG, B_TAG -> {
                val font = ResourcesCompat.getFont(context, R.font.farnham_headline_bold)!!
                output.setSpan(CustomTypefaceSpan("", font), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            I_TAG -> {
                val font = ResourcesCompat.getFont(context, R.font.farnham_headline_italic)!!
                output.setSpan(CustomTypefaceSpan("", font), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            P_TAG, BODY_TAG -> {
                val font = ResourcesCompat.getFont(context, R.font.farnham_headline)!!
                output.setSpan(CustomTypefaceSpan("", font), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // A link gets four spans over the same range: an underline, the body font, a
            // CustomTabsURLSpan built from href, and a fixed foreground color. The href is null
            // when there are no attributes or no href.
            A_TAG -> {
                val font = ResourcesCompat.getFont(context, R.font.farnham_headline)!!
                val color = Color.parseColor("#3B65A5")
                output.setSpan(UnderlineSpan(), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                output.setSpan(CustomTypefaceSpan("", font), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                output.setSpan(CustomTabsURLSpan(attributes?.getValue("href")), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                output.setSpan(ForegroundColorSpan(color), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Only direct children of body are visited. An Element is rewritten as its tag, its
     * space-joined attributes and its escaped plain text, so inner markup is dropped; for example,
     * <a href="u">x</a> becomes <a href="u">x </a>. A non-blank TextNode is trimmed and wrapped,
     * so "Hi" becomes "<p>Hi </p>". The exact class checks skip comments and any subclass of
     * Element or TextNode.
     */
    private fun changeTextToParagraph(html: String): String {
        val document = Jsoup.parse(html)
        val text = StringBuilder()
        for (element in document.body().childNodes()) {
            if (element.javaClass == Element::class.java) {
                element as Element
                val attributes = if (element.attributes().size() > 0) {
                    element.attributes()
                            .map { it.html() }
                            .joinToString(" ")
                } else ""
                text.append("<" + element.tagName() + " " + attributes + ">" + Entities.escape(element.text()) + " </" + element.tagName() + ">")
            } else if (element.javaClass == TextNode::class.java) {
                if (element.toString().trim().isNotEmpty()) {
                    text.append("<p>" + element.toString().trim() + " </p>")
                }
            }
        }

        return text.toString()
    }
}
