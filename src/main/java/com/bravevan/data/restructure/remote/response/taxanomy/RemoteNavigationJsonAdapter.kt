/*
 * Converts between a JSON object and RemoteNavigation, mapping its three snake_case names onto the
 * title, display and link-or-section properties and skipping unknown names. fromJson gathers the
 * values and a bitmask of which names appeared. It then calls a reflected constructor, cached
 * after the first lookup, that puts the class default in place of each absent property. toJson
 * writes all three names in order.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport")
class RemoteNavigationJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteNavigation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nav_title", "nav_display",
            "is_this_a_link_or_a_section")

    /**
     * One string adapter serves all three properties, since each is an optional string.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "navTitle")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RemoteNavigation").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<RemoteNavigation>? = null

    override fun fromJson(reader: JsonReader): RemoteNavigation {
        var navTitle: String? = null
        var navDisplay: String? = null
        var isThisLinkOrSection: String? = null
        reader.beginObject()
        // Only three bits are in use. For example, a body with only "nav_title" gives 0xFFFFFFFE,
        // so navDisplay and isThisLinkOrSection come from their defaults, which are null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    navTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    navDisplay = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isThisLinkOrSection = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor takes the three strings, the bitmask and a marker argument passed as
        // null, and it is found once and then stored in constructorRef.
        val localConstructor: Constructor<RemoteNavigation> = this.constructorRef ?:
                RemoteNavigation::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(navTitle, navDisplay, isThisLinkOrSection, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RemoteNavigation?) {
        // Null input is refused here; callers that need to write null go through nullSafe(), as
        // the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nav_title")
        nullableStringAdapter.toJson(writer, value.navTitle)
        writer.name("nav_display")
        nullableStringAdapter.toJson(writer, value.navDisplay)
        writer.name("is_this_a_link_or_a_section")
        nullableStringAdapter.toJson(writer, value.isThisLinkOrSection)
        writer.endObject()
    }
}
