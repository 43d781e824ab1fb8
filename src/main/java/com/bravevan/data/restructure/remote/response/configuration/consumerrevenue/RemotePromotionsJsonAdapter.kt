/*
 * Converts RemotePromotions to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed options table and reads its value through one shared nullable
 * String adapter. It records in a bit mask which keys were seen, then builds the object through
 * the data class's defaults constructor, which it looks up once and caches. toJson writes all nine
 * keys back in a fixed order.
 */
package com.bravevan.data.restructure.remote.response.configuration.consumerrevenue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RemotePromotionsJsonAdapter(moshi: Moshi) : JsonAdapter<RemotePromotions>() {
    /**
     * The position of each name here is the index that selectName returns, so the order must match
     * the when branches in fromJson (for example, "id" is index 8).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("button1_text", "button1_action",
            "button_text", "button_action", "header_text1", "header_text", "body_text", "body_text1",
            "id")

    /**
     * One adapter serves all nine properties because each is a String?; it returns null for a JSON
     * null token instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "button1Text")

    @Volatile
    private var constructorRef: Constructor<RemotePromotions>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("RemotePromotions").append(')') }

    override fun fromJson(reader: JsonReader): RemotePromotions {
        var button1Text: String? = null
        var button1Action: String? = null
        var buttonText: String? = null
        var buttonAction: String? = null
        var headerText1: String? = null
        var headerText: String? = null
        var bodyText: String? = null
        var bodyText1: String? = null
        var nameId: String? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matched index, or -1 for a name not in options. A repeated key is read
            // again and overwrites the earlier value, while its mask bit stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    button1Text = nullableStringAdapter.fromJson(reader)
                    // For example, reading only "header_text" clears bit 5: -1 and 0xffffffdf
                    // gives 0xffffffdf, leaving bits 0 to 4 and 6 to 8 set so the constructor uses
                    // defaults for those eight.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    button1Action = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    buttonText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    buttonAction = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    headerText1 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    headerText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    bodyText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    bodyText1 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    nameId = nullableStringAdapter.fromJson(reader)
                    // Bit 8 is the highest bit used, because there are nine properties in bits 0
                    // to 8.
                    mask = mask and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name has to be skipped before its value so the reader stays aligned on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<RemotePromotions> = this.constructorRef ?:
        RemotePromotions::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Set mask bits tell the constructor to replace the passed null with the declared default.
        // Because every default is null, the outcome is the same either way.
        return localConstructor.newInstance(
            button1Text,
            button1Action,
            buttonText,
            buttonAction,
            headerText1,
            headerText,
            bodyText,
            bodyText1,
            nameId,
            mask,
            null
        )
    }

    /**
     * Writes every key, including those whose value is null; whether a null value's key appears in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: RemotePromotions?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("button1_text")
        nullableStringAdapter.toJson(writer, value.button1Text)
        writer.name("button1_action")
        nullableStringAdapter.toJson(writer, value.button1Action)
        writer.name("button_text")
        nullableStringAdapter.toJson(writer, value.buttonText)
        writer.name("button_action")
        nullableStringAdapter.toJson(writer, value.buttonAction)
        writer.name("header_text1")
        nullableStringAdapter.toJson(writer, value.headerText1)
        writer.name("header_text")
        nullableStringAdapter.toJson(writer, value.headerText)
        writer.name("body_text")
        nullableStringAdapter.toJson(writer, value.bodyText)
        writer.name("body_text1")
        nullableStringAdapter.toJson(writer, value.bodyText1)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.nameId)
        writer.endObject()
    }
}
