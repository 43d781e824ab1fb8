/*
 * Reads and writes RawConfigurationData as a JSON object through Moshi's streaming API. fromJson
 * matches each name against a precomputed Options table and reads both known keys through one
 * shared String adapter, skipping any other key. Once the object closes, it builds the data class
 * and throws if either key was absent. toJson writes the same two keys in a fixed order and
 * rejects null.
 */
package com.bravevan.data.restructure.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RawConfigurationDataJsonAdapter(moshi: Moshi) : JsonAdapter<RawConfigurationData>() {
  /**
   * selectName returns the index in this list, 0 for configuration_url and 1 for
   * google_tracking_id, and the when below depends on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("configuration_url",
      "google_tracking_id")

  /**
   * A single adapter serves both properties because both are non-null Strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "configurationUrl")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RawConfigurationData").append(')') }

  public override fun fromJson(reader: JsonReader): RawConfigurationData {
    var configurationUrl: String? = null
    var googleTrackingId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null throws at once rather than being treated as
        // missing.
        0 -> configurationUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configurationUrl",
            "configuration_url", reader)
        1 -> googleTrackingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("googleTrackingId",
            "google_tracking_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null, which raises a missing-property error
    // naming both the Kotlin and JSON names; a repeated key keeps its later value.
    return RawConfigurationData(
        configurationUrl = configurationUrl ?: throw Util.missingProperty("configurationUrl",
            "configuration_url", reader),
        googleTrackingId = googleTrackingId ?: throw Util.missingProperty("googleTrackingId",
            "google_tracking_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RawConfigurationData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configuration_url")
    stringAdapter.toJson(writer, value.configurationUrl)
    writer.name("google_tracking_id")
    stringAdapter.toJson(writer, value.googleTrackingId)
    writer.endObject()
  }
}
