/*
 * Reads and writes RemoteAncestors as a JSON object with "default" and "ellipsis" keys, both
 * handled by one list adapter. fromJson tracks which keys appeared in a bit mask and skips unknown
 * keys together with their values. It passes the mask to the default-argument constructor, which
 * is cached after the first reflective lookup.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteAncestorsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteAncestors>() {
    private val options: JsonReader.Options = JsonReader.Options.of("default", "ellipsis")

    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "default")

    @Volatile
    private var constructorRef: Constructor<RemoteAncestors>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RemoteAncestors").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteAncestors {
        var default: List<String?>? = null
        var ellipsis: List<String?>? = null
        // Bit 0 stands for default and bit 1 for ellipsis, and reading a key clears its bit. If
        // only ellipsis is present, the mask becomes 0xfffffffd and default falls back to null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    default = nullableListOfNullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    ellipsis = nullableListOfNullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<RemoteAncestors> = this.constructorRef ?:
            RemoteAncestors::class.java.getDeclaredConstructor(List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The trailing null fills the constructor's marker parameter, and the argument order must
        // match the getDeclaredConstructor parameter list above.
        return localConstructor.newInstance(
            default,
            ellipsis,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteAncestors?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Both names are passed to the writer every time, but whether a null list appears as JSON
        // null depends on the writer's serializeNulls setting.
        writer.name("default")
        nullableListOfNullableStringAdapter.toJson(writer, value.default)

        writer.name("ellipsis")
        nullableListOfNullableStringAdapter.toJson(writer, value.ellipsis)

        writer.endObject()
    }
}
