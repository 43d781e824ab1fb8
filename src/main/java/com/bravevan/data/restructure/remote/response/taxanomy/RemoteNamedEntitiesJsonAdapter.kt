/*
 * Converts between a JSON object and RemoteNamedEntities, mapping "_id", "name", "type" and
 * "score" and skipping any other names. fromJson reads the fields into locals and marks each one
 * it sees in a bitmask. It passes both to a cached reflected constructor, so absent fields take
 * the class defaults of null or 0.0. toJson writes the same four names in a fixed order.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport")
class RemoteNamedEntitiesJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteNamedEntities>() {
    /**
     * Indexes 0 to 3 here line up with bits 0 to 3 of mask0 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "type", "score")

    /**
     * Used for id, name and type alike.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType,
            emptySet(), "score")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RemoteNamedEntities").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<RemoteNamedEntities>? = null

    override fun fromJson(reader: JsonReader): RemoteNamedEntities {
        var id: String? = null
        var name: String? = null
        var type: String? = null
        var score: Double = 0.0
        reader.beginObject()
        // A set bit means the property uses its default. For example, a body with only "_id" and
        // "type" clears bits 0 and 2, leaving 0xFFFFFFFA, so name stays null and score becomes
        // 0.0.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so null is passed on instead of
                    // the default; for these strings both give null.
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // A JSON null for score is rejected with an error naming the field, while a
                    // missing score keeps bit 3 set and gets 0.0.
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
        // Looked up on first use and reused after that; the trailing null fills the marker
        // parameter of this defaults-aware constructor.
        val localConstructor: Constructor<RemoteNamedEntities> = this.constructorRef ?:
                RemoteNamedEntities::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(id, name, type, score, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RemoteNamedEntities?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("score")
        doubleAdapter.toJson(writer, value.score)
        writer.endObject()
    }
}
