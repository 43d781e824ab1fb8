/*
 * Converts RemoteAdmin to and from a JSON object. fromJson walks the object's keys and matches
 * each against a fixed option table. It reads each value with a shared string or string-list
 * adapter and records in a bit mask which fields appeared. It then builds the instance through
 * Kotlin's default-argument constructor, which is looked up reflectively once and cached. toJson
 * writes all five keys in declaration order.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteAdminJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteAdmin>() {
    /**
     * Index order here must match the when branches in fromJson and the constructor parameter
     * order, since selectName returns the index of the matching key or -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("default_content", "alias_ids",
        "tracking_node", "commercial_node", "url_path")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "defaultContent")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "aliasIds")

    @Volatile
    private var constructorRef: Constructor<RemoteAdmin>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RemoteAdmin").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteAdmin {
        var defaultContent: String? = null
        var aliasIds: List<String>? = null
        var trackingNode: String? = null
        var commercialNode: String? = null
        var urlPath: String? = null
        // The mask starts with all bits set, and each field read clears its bit, from bit 0 for
        // default_content up to bit 4 for url_path. Bits still set tell the constructor to use the
        // declared default. With only alias_ids and url_path present, the mask ends as 0xffffffed.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value. An explicit JSON null and a
                    // missing key both end as null here, because every default is null.
                    defaultContent = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    aliasIds = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    trackingNode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    commercialNode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    urlPath = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor takes the five fields, the mask and a marker argument. It is looked up
        // on first use and stored in the volatile field, so later parses skip the lookup.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<RemoteAdmin> = this.constructorRef ?:
            RemoteAdmin::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(
            defaultContent,
            aliasIds,
            trackingNode,
            commercialNode,
            urlPath,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteAdmin?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("default_content")
        nullableStringAdapter.toJson(writer, value.defaultContent)

        writer.name("alias_ids")
        nullableListOfStringAdapter.toJson(writer, value.aliasIds)

        writer.name("tracking_node")
        nullableStringAdapter.toJson(writer, value.trackingNode)

        writer.name("commercial_node")
        nullableStringAdapter.toJson(writer, value.commercialNode)

        writer.name("url_path")
        nullableStringAdapter.toJson(writer, value.urlPath)

        writer.endObject()
    }
}
