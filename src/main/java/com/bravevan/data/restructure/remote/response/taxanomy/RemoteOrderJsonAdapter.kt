/*
 * Converts between RemoteOrder and a JSON object with optional integer fields "default" and
 * "ellipsis", skipping any other names. fromJson records which names appeared in a bitmask and
 * hands it to a reflected constructor, cached in constructorRef. As a result, absent fields get
 * RemoteOrder's own defaults, while explicit JSON nulls stay null. toJson writes both names in
 * order.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport")
class RemoteOrderJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteOrder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("default", "ellipsis")

    /**
     * Uses the boxed Int type, so a JSON null can be read as a null value for either field.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType,
            emptySet(), "default")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RemoteOrder").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<RemoteOrder>? = null

    override fun fromJson(reader: JsonReader): RemoteOrder {
        var default: Int? = null
        var ellipsis: Int? = null
        reader.beginObject()
        // For example, {"ellipsis": 3} clears only bit 1, leaving 0xFFFFFFFD, so default comes
        // from the constructor default and ellipsis is 3.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    default = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    ellipsis = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the constructor exactly: two boxed Ints, the int mask and
        // the marker class. Otherwise getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<RemoteOrder> = this.constructorRef ?:
                RemoteOrder::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(default, ellipsis, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RemoteOrder?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in " +
                        ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        nullableIntAdapter.toJson(writer, value.default)
        writer.name("ellipsis")
        nullableIntAdapter.toJson(writer, value.ellipsis)
        writer.endObject()
    }
}
