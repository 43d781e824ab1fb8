/*
 * Renders an HTML string to a Spanned through HtmlCompat while giving a caller's TagHandler first
 * look at each element. A leading dummy tag makes the framework call handleTag, which installs
 * this object as the XML reader's content handler. From then on every SAX event passes through
 * here and goes on to the framework's own handler, except element starts and ends the callback
 * claims. A stack of claim results pairs each end with its start.
 */
package com.bravevan.feeds.utils

import android.text.Editable
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import java.util.ArrayDeque
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import org.xml.sax.XMLReader

class HtmlParser private constructor(private val handler: TagHandler) : Html.TagHandler, ContentHandler {

    interface TagHandler {
        /**
         * Returning true from an opening call stops the framework from handling that element.
         * start is the output length at the previous tag event, and attributes can be null on
         * closing calls.
         */
        fun handleTag(opening: Boolean, start: Int, tag: String, output: Editable, attributes: Attributes?): Boolean
    }

    companion object {

        fun buildSpannedText(html: String, handler: TagHandler): Spanned {
            // The unknown leading tag makes handleTag run before any real element, so the handler
            // swap happens first.
            val string = "<inject/>$html"
            return HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH, null, HtmlParser(handler))
        }

        /**
         * Scans linearly by local name and returns the first match, or null when the name is
         * absent.
         */
        fun getValue(attributes: Attributes, name: String): String? {
            for (i in 0 until attributes.length) {
                if (name == attributes.getLocalName(i)) {
                    return attributes.getValue(i)
                }
            }
            return null
        }
    }

    private var text: Editable? = null

    private var wrapped: ContentHandler? = null

    private val tagStatus = ArrayDeque<Boolean>()
    private var attributesMap = mutableMapOf<String, Attributes>()
    /**
     * Holds the output length after the last tag event. For example, if it is 5 and "hi" is
     * appended before </b>, the callback gets start 5 and the element's text spans 5 to 7.
     */
    private var skip: Int = 0

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // Take over the parser's content handler once, on the first tag
        if (wrapped == null) {
            this.text = output
            wrapped = xmlReader.contentHandler
            xmlReader.contentHandler = this
            // Pairs with the end of the injected tag, whose start already went to the framework
            // before the swap.
            tagStatus.addLast(false)
        }
    }

    override fun startElement(uri: String, localName: String, qName: String, attributes: Attributes) {
        val handlerResult = handler.handleTag(true, skip, localName, text!!, attributes)
        attributesMap[localName] = attributes
        skip = text!!.length
        tagStatus.addLast(handlerResult)
        if (!handlerResult) {
            wrapped?.startElement(uri, localName, qName, attributes)
        }
    }

    override fun endElement(uri: String, localName: String, qName: String) {
        val handlerResult = tagStatus.removeLast()
        if (!handlerResult) {
            wrapped?.endElement(uri, localName, qName)
        }
        // Runs after the framework closes the element, so any spans the framework added are
        // already in the output.
        handler.handleTag(false, skip, localName, text!!, attributesMap[localName])
        skip = text!!.length
        attributesMap.remove(localName)
    }

    override fun setDocumentLocator(locator: Locator) {
        wrapped?.setDocumentLocator(locator)
    }

    override fun startDocument() {
        wrapped?.startDocument()
    }

    override fun endDocument() {
        wrapped?.endDocument()
    }

    override fun startPrefixMapping(prefix: String, uri: String) {
        wrapped?.startPrefixMapping(prefix, uri)
    }

    override fun endPrefixMapping(prefix: String) {
        wrapped?.endPrefixMapping(prefix)
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        wrapped?.characters(ch, start, length)
    }

    override fun ignorableWhitespace(ch: CharArray, start: Int, length: Int) {
        wrapped?.ignorableWhitespace(ch, start, length)
    }

    override fun processingInstruction(target: String, data: String) {
        wrapped?.processingInstruction(target, data)
    }

    override fun skippedEntity(name: String) {
        wrapped?.skippedEntity(name)
    }
}
