/*
 * Reads and writes RemotePrimarySectionAdditionalProperties as a JSON object with the single key
 * "original". It hands the nested value to the adapter Moshi supplies for RemoteFluffyOriginal.
 * fromJson skips unknown keys and tracks in a one-bit mask whether "original" appeared. It then
 * builds the result through Kotlin's default-argument constructor, cached after the first
 * reflective lookup. toJson always writes the "original" key, even when its value is null.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemotePrimarySectionAdditionalPropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemotePrimarySectionAdditionalProperties>() {
  private val options: JsonReader.Options = JsonReader.Options.of("original")

  private val nullableRemoteFluffyOriginalAdapter: JsonAdapter<RemoteFluffyOriginal?> =
      moshi.adapter(RemoteFluffyOriginal::class.java, emptySet(), "originalRemote")

  @Volatile
  private var constructorRef: Constructor<RemotePrimarySectionAdditionalProperties>? = null

  /**
   * 62 equals 21 for "GeneratedJsonAdapter(", plus 40 for the class name, plus 1 for ")".
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("RemotePrimarySectionAdditionalProperties").append(')')
      }

  override fun fromJson(reader: JsonReader): RemotePrimarySectionAdditionalProperties {
    var originalRemote: RemoteFluffyOriginal? = null

    reader.beginObject()
    // Starting at -1 sets every bit, meaning "use the default". If "original" is absent, bit 1
    // stays set and the property takes its declared null default. An explicit JSON null clears the
    // bit and passes null, so both cases give the same value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          originalRemote = nullableRemoteFluffyOriginalAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor's extra Int and marker parameters carry the mask; the trailing null fills
    // the marker slot.
    val localConstructor: Constructor<RemotePrimarySectionAdditionalProperties> =
        this.constructorRef ?:
        RemotePrimarySectionAdditionalProperties::class.java.getDeclaredConstructor(
        RemoteFluffyOriginal::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        originalRemote,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: RemotePrimarySectionAdditionalProperties?) {
    // Throws rather than writing JSON null, so the caller must opt in via nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("original")
    nullableRemoteFluffyOriginalAdapter.toJson(writer, value.originalRemote)
    writer.endObject()
  }
}
