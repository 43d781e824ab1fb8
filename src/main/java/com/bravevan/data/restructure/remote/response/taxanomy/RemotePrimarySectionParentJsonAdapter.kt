/*
 * Reads and writes RemotePrimarySectionParent, which is built here with no arguments, as a JSON
 * object whose contents are discarded.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemotePrimarySectionParentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemotePrimarySectionParent>() {
  /**
   * With no names to match, selectName returns -1 for every key. fromJson therefore skips each
   * name and value, and only checks that the input is an object.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("RemotePrimarySectionParent").append(')') }

  override fun fromJson(reader: JsonReader): RemotePrimarySectionParent {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemotePrimarySectionParent(
    )
  }

  override fun toJson(writer: JsonWriter, value: RemotePrimarySectionParent?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output is always the empty object {}.
    writer.beginObject()
    writer.endObject()
  }
}
