/*
 * Reads and writes RemoteTermConversionError as JSON with Moshi. fromJson reads code and ts
 * through a Double adapter and message through a nullable string adapter, and marks each key it
 * finds in a bit mask. It then builds the object through the reflected defaults constructor, which
 * is cached after first use. toJson emits code, ts and message in that order.
 */
package com.bravevan.data.restructure.remote.response.piano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteTermConversionErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteTermConversionError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "ts", "message")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<RemoteTermConversionError>? = null

  override fun toString(): String =
      buildString(47) {
        append("GeneratedJsonAdapter(").append("RemoteTermConversionError").append(')')
      }

  override fun fromJson(reader: JsonReader): RemoteTermConversionError {
    // These starting values are only placeholders. For an absent key the mask bit stays set, and
    // the constructor applies the declared 0.0 default instead.
    var code: Double? = 0.0
    var timestamp: Double? = 0.0
    var message: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = doubleAdapter.fromJson(reader)
          // An explicit JSON null for code is an error, whereas a missing code key simply keeps
          // the default.
          if (code == null) {
            throw Util.unexpectedNull("code", "code", reader)
          }
          // Clears bit 0 so the constructor uses the parsed code; after all three keys are read,
          // mask0 is 0xfffffff8.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // timestamp is read from the "ts" key.
          timestamp = doubleAdapter.fromJson(reader)
          if (timestamp == null) {
            throw Util.unexpectedNull("timestamp", "ts", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<RemoteTermConversionError> = this.constructorRef ?:
        RemoteTermConversionError::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      code,
      timestamp,
      message,
      mask0, 
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteTermConversionError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    doubleAdapter.toJson(writer, value.code)
    writer.name("ts")
    doubleAdapter.toJson(writer, value.timestamp)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
