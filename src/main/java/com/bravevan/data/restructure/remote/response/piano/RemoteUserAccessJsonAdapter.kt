/*
 * Converts between a JSON object and RemoteUserAccess with Moshi, reading "access_id" and
 * "granted" and skipping any other key. The object is created through the synthetic defaults
 * constructor, so missing keys take their declared defaults, null and false. The constructor is
 * found by reflection on the first read and cached for later reads.
 */
package com.bravevan.data.restructure.remote.response.piano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RemoteUserAccessJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteUserAccess>() {
  @Volatile
  private var constructorRef: Constructor<RemoteUserAccess>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("access_id", "granted")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "accessId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "granted")

  /**
   * Capacity 38 equals 21 prefix characters, 16 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("RemoteUserAccess").append(')') }

  public override fun fromJson(reader: JsonReader): RemoteUserAccess {
    var accessId: String? = null
    var granted: Boolean = false
    // Bit 0 stands for accessId and bit 1 for granted, and a set bit means the default is used.
    // For {"granted": true} only bit 1 clears, giving 0xfffffffd, so accessId defaults to null.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accessId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null for granted is rejected because the primitive cannot hold it, while
          // an absent key keeps bit 1 set and defaults to false.
          granted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("granted", "granted",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor.
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<RemoteUserAccess> = this.constructorRef ?:
        RemoteUserAccess::class.java.getDeclaredConstructor(String::class.java, Boolean::class.java, 
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(
        accessId,
        granted,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: RemoteUserAccess?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_id")
    nullableStringAdapter.toJson(writer, value.accessId)
    writer.name("granted")
    booleanAdapter.toJson(writer, value.granted)
    writer.endObject()
  }
}
