/*
 * Converts RemoteSingleOffer to and from JSON. fromJson maps each known key to an index, reads the
 * value as a nullable String and clears that key's bit in a mask. It then passes the values and
 * the mask to the cached defaults constructor. toJson writes the five keys back in the same fixed
 * order.
 */
package com.bravevan.data.restructure.remote.response.configuration.consumerrevenue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RemoteSingleOfferJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteSingleOffer>() {
    /**
     * Index order must match the when branches. "buttonText" is matched exactly, so a snake_case
     * "button_text" would be treated as unknown and skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body_text1", "buttonText",
            "header_text", "body_text", "best_offer")

    /**
     * Shared by all five String? properties; a JSON null is read as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "bodyText1")

    @Volatile
    private var constructorRef: Constructor<RemoteSingleOffer>? = null

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("RemoteSingleOffer").append(')') }

    override fun fromJson(reader: JsonReader): RemoteSingleOffer {
        var bodyText1: String? = null
        var buttonText: String? = null
        var headerText: String? = null
        var bodyText: String? = null
        var bestOffer: String? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bodyText1 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    buttonText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    headerText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    bodyText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    bestOffer = nullableStringAdapter.fromJson(reader)
                    // For example, JSON holding only "best_offer" ends with mask 0xffffffef, so
                    // bits 0 to 3 stay set and those four properties take their null defaults.
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader positioned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<RemoteSingleOffer> = this.constructorRef ?:
        RemoteSingleOffer::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The trailing null fills the marker parameter; the mask tells the constructor which
        // arguments to replace with defaults.
        return localConstructor.newInstance(
            bodyText1,
            buttonText,
            headerText,
            bodyText,
            bestOffer,
            mask,
            null
        )
    }

    /**
     * A null value is rejected here; callers that need nulls wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RemoteSingleOffer?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body_text1")
        nullableStringAdapter.toJson(writer, value.bodyText1)
        writer.name("buttonText")
        nullableStringAdapter.toJson(writer, value.buttonText)
        writer.name("header_text")
        nullableStringAdapter.toJson(writer, value.headerText)
        writer.name("body_text")
        nullableStringAdapter.toJson(writer, value.bodyText)
        writer.name("best_offer")
        nullableStringAdapter.toJson(writer, value.bestOffer)
        writer.endObject()
    }
}
