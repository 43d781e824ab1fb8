/*
 * Converts between a JSON object and RemoteKeywords with Moshi, reading keyword, frequency, tag
 * and score and skipping any other names. fromJson stores each value it finds in a local and
 * clears that property's bit in a bitmask. It then builds the object through a reflected
 * constructor that fills every property whose bit is still set from its declared default. That
 * constructor is looked up once and kept in constructorRef, and toJson writes all four names back
 * in a fixed order.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport")
class RemoteKeywordsJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteKeywords>() {
    /**
     * The indexes 0 to 3 that selectName returns follow this list and match the bits cleared in
     * mask0, so reordering the names means changing the masks too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keyword", "frequency", "tag",
            "score")

    /**
     * Serves both keyword and tag, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "keyword")

    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType,
            emptySet(), "frequency")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType,
            emptySet(), "score")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RemoteKeywords").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<RemoteKeywords>? = null

    override fun fromJson(reader: JsonReader): RemoteKeywords {
        var keyword: String? = null
        var frequency: Int? = null
        var tag: String? = null
        var score: Double = 0.0
        reader.beginObject()
        // All bits start set, meaning every property takes its default, and each name found clears
        // its own bit. For example, a body with only keyword and score leaves 0xFFFFFFF6, so
        // frequency and tag take their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    keyword = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    frequency = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // A JSON null for score stops parsing with an error naming the field, while
                    // the other three fields accept null.
                    score = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
                            reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The last two parameters are the defaults bitmask and a marker argument, which is passed
        // as null. Concurrent first calls may each repeat the same lookup before one result is
        // stored.
        val localConstructor: Constructor<RemoteKeywords> = this.constructorRef ?:
                RemoteKeywords::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaObjectType, String::class.java, Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(keyword, frequency, tag, score, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RemoteKeywords?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in " +
                        ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keyword")
        nullableStringAdapter.toJson(writer, value.keyword)
        writer.name("frequency")
        nullableIntAdapter.toJson(writer, value.frequency)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value.tag)
        writer.name("score")
        doubleAdapter.toJson(writer, value.score)
        writer.endObject()
    }
}
