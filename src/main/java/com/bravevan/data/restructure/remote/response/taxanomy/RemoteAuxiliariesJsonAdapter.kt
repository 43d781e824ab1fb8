/*
 * Reads and writes RemoteAuxiliaries as a JSON object with "_id", "uid" and "name" keys, all
 * through one nullable string adapter. fromJson records the keys it finds in a mask and builds the
 * instance through the default-argument constructor, which is looked up reflectively once and
 * cached. toJson writes the three keys in that same order.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteAuxiliariesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteAuxiliaries>() {
    /**
     * The index of each key here is both its branch number in fromJson and the mask bit that
     * branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "uid", "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<RemoteAuxiliaries>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RemoteAuxiliaries").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteAuxiliaries {
        var id: String? = null
        var uid: String? = null
        var name: String? = null
        // All bits start set, and reading _id clears bit 0, uid clears bit 1 and name clears bit
        // 2. For {"uid":"a"} the mask ends as 0xfffffffd, so id and name take their null defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    uid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the primary constructor followed by the mask int and the
        // marker. Concurrent first parses may each look up the constructor, and the last write to
        // constructorRef is the one kept.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<RemoteAuxiliaries> = this.constructorRef ?:
            RemoteAuxiliaries::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(
            id,
            uid,
            name,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteAuxiliaries?) {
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

        writer.endObject()
    }
}
