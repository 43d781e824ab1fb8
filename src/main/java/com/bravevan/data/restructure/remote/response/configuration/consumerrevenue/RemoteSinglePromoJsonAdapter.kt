/*
 * Converts RemoteSinglePromo to and from a JSON object with five optional string keys. fromJson
 * matches each key against a fixed option list and stores its value in a local. For each key it
 * sees, it also clears one bit of a mask; the Kotlin defaults constructor then fills every
 * parameter whose bit is still set with its declared default. toJson writes all five keys in a
 * fixed order. The reflected constructor is looked up on the first read and cached for later
 * calls.
 */
package com.bravevan.data.restructure.remote.response.configuration.consumerrevenue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteSinglePromoJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteSinglePromo>() {
    /**
     * The order here must match the when branches in fromJson: selectName returns the index of a
     * matching key here, or -1 for an unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("button1_text", "button_text",
            "header_text", "body_text", "body_text1")

    /**
     * One string adapter serves all five fields, since they all share the type String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "button1Text")

    @Volatile
    private var constructorRef: Constructor<RemoteSinglePromo>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RemoteSinglePromo").append(')') }

    override fun fromJson(reader: JsonReader): RemoteSinglePromo {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        // All bits set means every parameter uses its default; for example, if only header_text is
        // present, bit 2 is cleared, giving 0xfffffffb, so the other four fields default to null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    result0 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result2 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    result3 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    result4 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the loop can
                    // continue at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Volatile cache: concurrent first reads may each look up the constructor, which only
        // repeats the work.
        val localConstructor = constructorRef
                ?: RemoteSinglePromo::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .apply { constructorRef = this }
        return localConstructor.newInstance(result0, result1, result2, result3, result4, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RemoteSinglePromo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("button1_text")
        this.nullableStringAdapter.toJson(writer, value.button1Text)
        writer.name("button_text")
        this.nullableStringAdapter.toJson(writer, value.buttonText)
        writer.name("header_text")
        this.nullableStringAdapter.toJson(writer, value.headerText)
        writer.name("body_text")
        this.nullableStringAdapter.toJson(writer, value.bodyText)
        writer.name("body_text1")
        this.nullableStringAdapter.toJson(writer, value.bodyText1)
        writer.endObject()
    }
}
