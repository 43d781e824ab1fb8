/*
 * Reads and writes RemoteSiteClass as a JSON object with five nullable string keys. fromJson
 * records which keys it saw in a bit mask and passes the mask to a cached defaults-aware
 * constructor. toJson writes all five keys in a fixed order.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteSiteClassJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteSiteClass>() {
    /**
     * This order decides which when branch handles a key and which mask bit it clears, from
     * "site_description" at 0 to "site_section" at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("site_description", "site_keywords",
            "site_title", "headline", "site_section")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "siteDescription")

    @Volatile
    private var constructorRef: Constructor<RemoteSiteClass>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"RemoteSiteClass"})"

    override fun fromJson(reader: JsonReader): RemoteSiteClass {
        var siteDescription: String? = null
        var siteKeywords: String? = null
        var siteTitle: String? = null
        var headline: String? = null
        var siteSection: String? = null
        // Bits 0 to 4 track the five keys. If only "site_title" and "headline" arrive, bits 2 and
        // 3 are cleared and mask0 ends as 0xfffffff3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    siteDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    siteKeywords = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    siteTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    headline = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    siteSection = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Looked up once and stored in constructorRef. The five strings are followed by the int
        // mask and the marker parameter that this constructor expects.
        val localConstructor: Constructor<RemoteSiteClass> = constructorRef ?:
        RemoteSiteClass::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        // Every declared default is null, so a missing key and a key set to JSON null both produce
        // null.
        return localConstructor.newInstance(siteDescription, siteKeywords, siteTitle, headline,
                siteSection, mask0, null)
    }

    /**
     * Throws on a null value instead of writing JSON null; wrapping with nullSafe() allows null.
     */
    override fun toJson(writer: JsonWriter, value: RemoteSiteClass?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("site_description")
        nullableStringAdapter.toJson(writer, value.siteDescription)
        writer.name("site_keywords")
        nullableStringAdapter.toJson(writer, value.siteKeywords)
        writer.name("site_title")
        nullableStringAdapter.toJson(writer, value.siteTitle)
        writer.name("headline")
        nullableStringAdapter.toJson(writer, value.headline)
        writer.name("site_section")
        nullableStringAdapter.toJson(writer, value.siteSection)
        writer.endObject()
    }
}
