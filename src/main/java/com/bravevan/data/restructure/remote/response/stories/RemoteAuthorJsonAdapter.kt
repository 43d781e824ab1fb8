/*
 * Maps a RemoteAuthor to and from a JSON object with the members "name", "_id" and
 * "additional_properties". Both string fields share one nullable string adapter, and the nested
 * object goes to the adapter Moshi resolves for RemoteAuthorAdditionalProperties. Reading fills
 * local variables with members in any order and builds the author at the end. Writing emits all
 * three names in a fixed order.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteAuthorJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteAuthor>() {
  @get:OptIn(ExperimentalStdlibApi::class, ExperimentalStdlibApi::class, ExperimentalStdlibApi::class)
  private val options: JsonReader.Options = JsonReader.Options.of("name", "_id",
      "additional_properties")

  @get:OptIn(ExperimentalStdlibApi::class)
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  @get:OptIn(ExperimentalStdlibApi::class)
  private val nullableRemoteAuthorAdditionalPropertiesAdapter:
      JsonAdapter<RemoteAuthorAdditionalProperties?> =
      moshi.adapter<RemoteAuthorAdditionalProperties?>(RemoteAuthorAdditionalProperties::class.java,
      emptySet(), "additional_properties")

  override fun toString(): String = "GeneratedJsonAdapter(" + "RemoteAuthor" + ")"

  override fun fromJson(reader: JsonReader): RemoteAuthor {
    var name: String? = null
    var id: String? = null
    var additionalProperties: RemoteAuthorAdditionalProperties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Absent members stay null, so {"name":"A"} yields an author with name "A" and null id and
      // additional_properties.
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> additionalProperties = nullableRemoteAuthorAdditionalPropertiesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName() // Skip the name of the unknown field
          reader.skipValue() // Explicitly skip its value
        }
      }
    }
    reader.endObject()
    return RemoteAuthor(
        name = name,
        id = id,
        additional_properties = additionalProperties,
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteAuthor?) {
    // Callers that serialize a nullable author must wrap this adapter with nullSafe.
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
