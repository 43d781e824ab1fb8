/*
 * Converts between a JSON object and RemoteTermConversionSuccess with Moshi, reading and writing
 * only the "conversions" array and passing the list to an adapter for List<RemoteConversion> that
 * is built once in the constructor. Reading skips unknown keys and requires the array to be
 * present and non-null.
 */
package com.bravevan.data.restructure.remote.response.piano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RemoteTermConversionSuccessJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteTermConversionSuccess>() {
  private val options: JsonReader.Options = JsonReader.Options.of("conversions")

  private val listOfRemoteConversionAdapter: JsonAdapter<List<RemoteConversion>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RemoteConversion::class.java), emptySet(), "conversions")

  /**
   * Capacity 49 is the exact length of the result: 21 characters for the prefix, 27 for the type
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RemoteTermConversionSuccess").append(')') }

  public override fun fromJson(reader: JsonReader): RemoteTermConversionSuccess {
    var conversions: List<RemoteConversion>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, while an absent key fails only after the loop, so
          // the two errors report different causes.
          conversions = listOfRemoteConversionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("conversions", "conversions", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteTermConversionSuccess(
        conversions = conversions ?: throw Util.missingProperty("conversions", "conversions", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RemoteTermConversionSuccess?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversions")
    listOfRemoteConversionAdapter.toJson(writer, value.conversions)
    writer.endObject()
  }
}
