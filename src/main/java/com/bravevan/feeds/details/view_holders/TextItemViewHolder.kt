/*
 * Renders HTML story content as styled text in the row's description view. bind normalises the
 * markup with changeTextToParagraph and wraps it in an html element. It then has HtmlParser build
 * a Spanned text, passing a TagHandler that forwards each closing tag to the private handleTag.
 * handleTag attaches font, underline, colour and link spans from the tag's start to the current
 * end of the output, loading fonts from resources on every call.
 */
package com.bravevan.feeds.details.view_holders

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log

import androidx.core.content.res.ResourcesCompat

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.R
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.databinding.RowTextItemBinding
import com.bravevan.feeds.linkify.CustomTabsURLSpan
import com.bravevan.feeds.utils.HtmlParser

import java.util.Locale

import net.nativo.sdk.ntvutils.CustomTypefaceSpan

import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.xml.sax.Attributes

class TextItemViewHolder(val binding: RowTextItemBinding) : BaseFeedViewHolder(binding.root) {

    override fun bind(item: StoryItem) {
        val content = changeTextToParagraph(item.content ?: "")
        // The zero-width joiner entity puts an invisible character ahead of the first tag in the
        // parsed text.
        val htmlText = "&zwj;<html>${content}</html>"


        val spannedText = HtmlParser.buildSpannedText(
            htmlText,
            object : HtmlParser.TagHandler {
                override fun handleTag(
                    opening: Boolean,
                    start: Int,
                    tag: String,
                    output: Editable,
                    attributes: Attributes?
                ): Boolean {
                    // Spans are applied only when a tag closes, so each one runs from the given
                    // start to the text written so far; opening tags add nothing.
                    if (!opening) {
                        // Every closing tag is logged at error level together with the whole
                        // wrapped HTML.
                        Log.e(
                            "TAG_TAG_TAG",
                            "Tag: $tag, Output: $htmlText, Start: $start"
                        )
                        // The qualifier selects the holder's private handleTag rather than this
                        // override of the same name.
                        this@TextItemViewHolder.handleTag(
                            binding.root.context,
                            start,
                            tag,
                            output,
                            attributes
                        )
                    }
                    return true
                }
            }
        )
        binding.textViewDescription.text = spannedText
    }

    // Rebuilds the top-level body nodes, wrapping bare text nodes in paragraphs.
    private fun changeTextToParagraph(html: String): String {
        // Jsoup places a fragment inside a generated html and body, so the loop reads only the
        // body's direct children; nested markup is carried along inside each element's html().
        val doc = Jsoup.parse(html)
        val childList: List<Node> = doc.body().childNodes()
        val stringBuilder = StringBuilder()

        childList.forEach {
            // Because of the exact-class check, Element subclasses, comments and other node kinds
            // are left out of the result.
            if (it.javaClass == Element::class.java) {
                val element = it as Element

                val attributeMap = element.attributes()
                val attValue = if (attributeMap.size() > 0) {
                    // Each attribute renders in its HTML form, such as class="x", and the
                    // attributes are joined by spaces. With no attributes the tag is written with
                    // a trailing space, like <b >.
                    attributeMap.joinToString(" ") { it.html() }
                } else ""
                // The element is rebuilt: attributes and inner markup are kept, and a trailing
                // space is added. Example: <p class="x">a <b>b</b></p>
                // becomes <p class="x">a <b>b</b> </p>.
                stringBuilder.append("<${element.tagName()} $attValue>${element.html()} </${element.tagName()}>")

            } else if (it.javaClass == TextNode::class.java) {
                // Whitespace-only text between elements is skipped. For example, Hello <b>x</b>
                // yields <p>Hello </p><b >x </b>.
                if (it.toString().trim().isNotEmpty()) {
                    stringBuilder.append(
                        "<p>" + it.toString().trim() + " </p>"
                    )
                }
            }
        }

        return stringBuilder.toString()
    }

    private fun handleTag(
        context: Context,
        start: Int,
        tag: String?,
        output: Editable,
        attributes: Attributes?
    ) {
        // Names are lowercased with a fixed locale, so matching does not depend on the device
        // language. A null or unlisted tag adds no span.
        when (tag?.lowercase(Locale.ENGLISH)) {
            // A link gets four spans over the same range: an underline, the regular face, a URL
            // span for href (null when the attributes or href are absent), and a fixed foreground
            // colour.
            A_TAG -> {
                val fontAnchor = ResourcesCompat.getFont(context, R.font.farnham_headline)!!
                val color: Int = Color.parseColor("#3B65A5")
                output.setSpan(UnderlineSpan(), start, output.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                output.setSpan(
                    CustomTypefaceSpan("", fontAnchor),
                    start,
                    output.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                output.setSpan(
                    CustomTabsURLSpan(
                        attributes?.getValue("href")
                    ),
                    start,
                    output.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                output.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    output.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            B_TAG, STRONG_TAG, BOLD_TAG -> {
                val fontStrong = ResourcesCompat.getFont(context, R.font.farnham_headline_bold)
                output.setSpan(
                    CustomTypefaceSpan("", fontStrong!!),
                    start,
                    output.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }
            P_TAG, BODY_TAG -> {
                val fontP = ResourcesCompat.getFont(context, R.font.farnham_headline)
                output.setSpan(
                    CustomTypefaceSpan("", fontP!!),
                    start,
                    output.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            I_TAG -> {
                val fontItalic = ResourcesCompat.getFont(context, R.font.farnham_headline_italic)

                output.setSpan(
                    CustomTypefaceSpan("", fontItalic!!),
                    start,
                    output.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }
        }
    }

    /**
     * Tag names here must stay lowercase, because handleTag lowercases the tag before comparing.
     */
    companion object {
        private const val BOLD_TAG = "bold"
        private const val A_TAG = "a"
        private const val STRONG_TAG = "strong"
        private const val B_TAG = "b"
        private const val P_TAG = "p"
        private const val BODY_TAG = "body"
        private const val I_TAG = "i"
    }

}
