/*
 * Converts RemoteStoryItemBy to and from a JSON object with Moshi. fromJson matches each key by
 * its index in a fixed option list and sends name and _id through one shared nullable String
 * adapter and additional_properties through its own adapter. toJson writes the three keys back in
 * a fixed order.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteStoryItemByJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteStoryItemBy>() {

    /**
     * The index order must match the when branches in fromJson: 0 is name, 1 is _id and 2 is
     * additional_properties.
     */
    private val options = JsonReader.Options.of("name", "_id", "additional_properties")

    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "name")

    private val nullableRemoteAuthorAdditionalPropertiesAdapter =
        moshi.adapter<RemoteAuthorAdditionalProperties?>(
            RemoteAuthorAdditionalProperties::class.java, emptySet(), "additional_properties")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RemoteStoryItemBy").append(')')
    }

    /**
     * A missing key and an explicit JSON null both leave the property null; if a key repeats, the
     * last value wins.
     */
    override fun fromJson(reader: JsonReader): RemoteStoryItemBy {
        var name: String? = null
        var id: String? = null
        var additionalProperties: RemoteAuthorAdditionalProperties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> additionalProperties = nullableRemoteAuthorAdditionalPropertiesAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteStoryItemBy(
            name = name,
            id = id,
            additional_properties = additionalProperties
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteStoryItemBy?) {
        // Only a non-null root value can be written; nullable values need the adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("additional_properties")
        nullableRemoteAuthorAdditionalPropertiesAdapter.toJson(writer, value.additional_properties)
        writer.endObject()
    }
}
