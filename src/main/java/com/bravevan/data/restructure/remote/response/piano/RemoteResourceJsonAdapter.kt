/*
 * Reads and writes RemoteResource as JSON with Moshi. fromJson matches keys through the options
 * table, reads each value with one shared nullable string adapter, and records in a bit mask which
 * keys appeared. It then calls the data class's defaults constructor, found by reflection and
 * cached, so absent fields take their declared defaults. toJson writes the five keys in a fixed
 * order.
 */
package com.bravevan.data.restructure.remote.response.piano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteResourceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteResource>() {
  /**
   * Key order here fixes the indexes selectName returns, and the when branches in fromJson rely on
   * those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rid", "aid", "name",
      "description", "image_url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rid")

  @Volatile
  private var constructorRef: Constructor<RemoteResource>? = null

  override fun toString(): String =
      buildString(36) {
        append("GeneratedJsonAdapter(").append("RemoteResource").append(')')
      }

  override fun fromJson(reader: JsonReader): RemoteResource {
    var rid: String? = null
    var aid: String? = null
    var name: String? = null
    var description: String? = null
    var imageUrl: String? = null
    // All bits set means every parameter uses its default, and each key found clears its own bit.
    // For example, if only "aid" is present the mask ends as 0xfffffffd, so only aid is taken from
    // the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          aid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor with the trailing mask and marker parameters is looked up on first use and
    // stored in constructorRef for later calls.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<RemoteResource> = this.constructorRef ?:
        RemoteResource::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      rid,
      aid,
      name,
      description,
      imageUrl,
      mask0, 
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteResource?) {
    // A null value is rejected here; wrapping the adapter with nullSafe() is the way to write
    // null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rid")
    nullableStringAdapter.toJson(writer, value.rid)
    writer.name("aid")
    nullableStringAdapter.toJson(writer, value.aid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.endObject()
  }
}
