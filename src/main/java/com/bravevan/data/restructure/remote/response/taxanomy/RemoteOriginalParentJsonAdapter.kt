/*
 * Reads and writes RemoteOriginalParent as a JSON object with the keys "default" and "ellipsis".
 * fromJson matches each key against the prepared options and decodes matched values with one
 * shared nullable string adapter. It records in a bitmask which keys it saw, then builds the
 * instance through Kotlin's default-argument constructor, which it looks up once and caches.
 * toJson writes both keys in a fixed order and rejects a null value.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteOriginalParentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteOriginalParent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("default", "ellipsis")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "default")

  @Volatile
  private var constructorRef: Constructor<RemoteOriginalParent>? = null

  /**
   * Capacity 42 is the exact result length: 21 for "GeneratedJsonAdapter(", 20 for the class name,
   * 1 for ")".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RemoteOriginalParent").append(')') }

  override fun fromJson(reader: JsonReader): RemoteOriginalParent {
    var default: String? = null
    var ellipsis: String? = null

    reader.beginObject()
    // Every bit starts set, which tells the constructor to use the declared default. Reading a key
    // clears its bit. For example, input {"ellipsis":"x"} leaves mask0 as -1 with bit 2 cleared,
    // so default falls back to null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          default = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          ellipsis = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The first call finds the constructor by reflection and stores it for later calls. @Volatile
    // makes the stored reference visible across threads.
    val localConstructor: Constructor<RemoteOriginalParent> = this.constructorRef ?:
        RemoteOriginalParent::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        default,
        ellipsis,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteOriginalParent?) {
    if (value == null) {
      // Nullable callers must wrap the adapter with nullSafe(), which handles null itself.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default")
    nullableStringAdapter.toJson(writer, value.default)
    writer.name("ellipsis")
    nullableStringAdapter.toJson(writer, value.ellipsis)
    writer.endObject()
  }
}
