/*
 * Converts RemoteTopic to and from a JSON object with "_id", "uid", "name" and "score" keys. One
 * nullable string adapter serves all three text fields, and a double adapter serves score.
 * fromJson tracks which keys appeared in a bit mask and builds the topic through its
 * default-arguments constructor, found by reflection and cached. toJson writes all four keys.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteTopicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteTopic>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "uid", "name", "score")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "score")

    @Volatile
    private var constructorRef: Constructor<RemoteTopic>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RemoteTopic").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteTopic {
        var id: String? = null
        var uid: String? = null
        var name: String? = null
        // Starts at 0.0 so the constructor gets a non-null value for the primitive score slot when
        // the key is absent; the still-set bit 3 then makes the default apply.
        var score: Double? = 0.0
        // For example, {"_id":"a","score":1.5} clears bits 0 and 3, which gives 0xfffffff6, so uid
        // and name take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    uid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // A JSON null for score raises Moshi's unexpected-null error instead of
                    // falling back to 0.0, because score is non-nullable.
                    score = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score",
                            "score", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Double::class.java is the primitive double class here, which matches the non-null
            // Double parameter.
            localConstructor = RemoteTopic::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Double::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(id, uid, name, score, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RemoteTopic?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value.uid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("score")
        doubleAdapter.toJson(writer, value.score)
        writer.endObject()
    }
}
