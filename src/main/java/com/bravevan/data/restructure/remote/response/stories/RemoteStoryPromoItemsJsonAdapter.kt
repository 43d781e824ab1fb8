/*
 * Reads and writes RemoteStoryPromoItems as a JSON object whose only known field, "basic", goes
 * through the RemoteStoryPromoBasic adapter taken from Moshi. fromJson loops over the names, keeps
 * the last "basic" value it sees and skips the others. It then throws if "basic" never appeared,
 * so the non-null constructor argument never receives null. toJson accepts only a non-null value.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteStoryPromoItemsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteStoryPromoItems>() {
  private val options: JsonReader.Options = JsonReader.Options.of("basic")

  private val remoteStoryPromoBasicAdapter: JsonAdapter<RemoteStoryPromoBasic> =
      moshi.adapter(RemoteStoryPromoBasic::class.java, emptySet(), "basic")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RemoteStoryPromoItems").append(')') }

  override fun fromJson(reader: JsonReader): RemoteStoryPromoItems {
    var basic: RemoteStoryPromoBasic? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "basic" fails here, before the missing-field check, because
          // the property is non-null.
          basic = remoteStoryPromoBasicAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("basic", "basic", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteStoryPromoItems(
        basic = basic ?: throw Util.missingProperty("basic", "basic", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteStoryPromoItems?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("basic")
    remoteStoryPromoBasicAdapter.toJson(writer, value.basic)
    writer.endObject()
  }
}
