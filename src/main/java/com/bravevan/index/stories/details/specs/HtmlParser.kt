/*
 * Turns an HTML string into a Spanned while letting a caller's TagHandler see custom tags along
 * with their SAX attributes. buildSpannedText prepends an injected tag so that Html reports an
 * unknown tag before any content. On that first report, handleTag swaps itself in as the
 * XMLReader's content handler and keeps Html's own handler as wrapped. From then on, every SAX
 * event passes through this class. Opening and closing tags go to the caller's handler first, and
 * only the tags it does not claim reach Html's handler. A stack of claim flags keeps each end tag
 * paired with its start.
 */
package com.bravevan.index.stories.details.specs

import android.text.Editable
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import java.util.ArrayDeque
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import org.xml.sax.XMLReader

/**
 * A Html.TagHandler that uses SAX to parse the HTML, so custom tags can have attributes.
 */
class HtmlParser private constructor(private val handler: TagHandler) : Html.TagHandler, ContentHandler {
    /**
     * Return true from an opening call to claim the tag, so neither its start nor its end reaches
     * Html's handler; closing calls always arrive, and their return value is ignored.
     */
    fun interface TagHandler {
        fun handleTag(opening: Boolean, start: Int, tag: String, output: Editable, attributes: Attributes?): Boolean
    }

    companion object {
        fun buildSpannedText(html: String, handler: TagHandler): Spanned {
            val tagHandler = HtmlParser(handler)
            // The leading <inject/> is unknown to Html, so handleTag fires before any real content
            // and the takeover covers the whole document; the flag separates paragraphs with
            // single line breaks.
            return HtmlCompat.fromHtml("<inject/>$html", HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH, null, tagHandler)
        }

        /**
         * Linear scan by local name, returning the first match or null when no attribute has that
         * name.
         */
        fun getValue(attributes: Attributes, name: String): String? {
            for (i in 0 until attributes.length) {
                if (name == attributes.getLocalName(i)) return attributes.getValue(i)
            }
            return null
        }
    }

    /**
     * Html's original content handler; it is null until the takeover in handleTag, and that null
     * check is what makes the takeover run once.
     */
    private var wrapped: ContentHandler? = null
    /**
     * One flag per open element, true when the custom handler claimed it, popped in LIFO order by
     * endElement.
     */
    private val tagStatus = ArrayDeque<Boolean>()
    private lateinit var text: Editable
    /**
     * Output length after the previous tag event, passed as start; for "<x>ab</x>" on empty
     * output, both calls for x get 0, and text.length is 2 at the close.
     */
    private var skip = 0
    private val attributesMap = mutableMapOf<String, Attributes>()

    // XML methods
    override fun startElement(uri: String, localName: String, qName: String, attributes: Attributes) {
        // The custom handler runs before Html's handler, so it can append to the output or claim
        // the tag.
        val status = handler.handleTag(true, skip, localName, text, attributes)
        // Keep the attributes so endElement can hand them to the handler
        attributesMap[localName] = attributes
        // Read after the handler runs, so anything it appended counts as already written.
        skip = text.length
        tagStatus.addLast(status)
        if (!status) wrapped?.startElement(uri, localName, qName, attributes)
    }

    override fun endElement(uri: String, localName: String, qName: String) {
        // The flag is popped for every end tag, claimed or not, so the stack stays aligned with
        // nesting.
        if (!tagStatus.removeLast()) wrapped?.endElement(uri, localName, qName)
        // Runs after Html's handler has handled an unclaimed close, so the output already holds
        // its effects.
        handler.handleTag(false, skip, localName, text, attributesMap[localName])
        skip = text.length
        attributesMap.remove(localName)
    }

    // Everything else is forwarded to the wrapped handler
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

    // HTML TagHandler method
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // Only the first call does anything, and that call is for the injected tag; later unknown
        // tags forwarded through wrapped land here again and are ignored.
        if (null == wrapped) {
            text = output
            wrapped = xmlReader.contentHandler
            xmlReader.contentHandler = this
            // Stands for the injected element that Html already opened, so its end event is
            // forwarded and the stack ends empty.
            tagStatus.addLast(false)
        }
    }
}
