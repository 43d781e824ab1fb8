/*
 * Converts between a JSON object and RemoteTerm with Moshi, mapping seven snake_case keys to
 * properties through three child adapters. While reading, a bit mask records which keys appeared.
 * The object is then built through the class's synthetic defaults constructor, so any key left out
 * takes the default declared on RemoteTerm. That constructor is looked up on the first read and
 * cached. Writing emits every property under its JSON key.
 */
package com.bravevan.data.restructure.remote.response.piano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RemoteTermJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteTerm>() {
  /**
   * Volatile so a constructor cached by one thread is seen by the others; if two threads race,
   * both only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RemoteTerm>? = null

  /**
   * This order fixes the indexes that selectName returns below, and index n matches bit n of
   * mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("term_id", 
      "aid", "resource", "type", "name", "description", "create_date")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "termId")

  private val nullableRemoteResourceAdapter: JsonAdapter<RemoteResource?> =
      moshi.adapter(RemoteResource::class.java, emptySet(), "resource")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "createDate")

  public override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("RemoteTerm").append(')') }

  public override fun fromJson(reader: JsonReader): RemoteTerm {
    var termId: String? = null
    var aid: String? = null
    var resource: RemoteResource? = null
    var type: String? = null
    var name: String? = null
    var description: String? = null
    // Placeholder only: when create_date is absent its bit stays set, and the constructor uses the
    // declared default instead.
    var createDate: Float = 0.0f
    // Starts with all bits set, which means every parameter uses its default; each key that is
    // read clears its bit. For JSON holding only "aid" and "create_date", bits 1 and 6 clear,
    // leaving 0xffffffbd.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a nullable key still clears the bit, so the property becomes null
          // rather than its default.
          termId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          aid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          resource = nullableRemoteResourceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // A primitive float cannot hold null, so an explicit null fails, but an absent key is
          // allowed.
          createDate = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createDate",
              "create_date", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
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
    val localConstructor: Constructor<RemoteTerm> = this.constructorRef ?:
        RemoteTerm::class.java.getDeclaredConstructor(String::class.java, String::class.java, 
        RemoteResource::class.java, String::class.java, String::class.java, String::class.java,
        Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter that identifies the defaults constructor.
    return localConstructor.newInstance(
        termId,
        aid,
        resource,
        type,
        name,
        description,
        createDate,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: RemoteTerm?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("term_id")
    nullableStringAdapter.toJson(writer, value.termId)
    writer.name("aid")
    nullableStringAdapter.toJson(writer, value.aid)
    writer.name("resource")
    nullableRemoteResourceAdapter.toJson(writer, value.resource)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("create_date")
    floatAdapter.toJson(writer, value.createDate)
    writer.endObject()
  }
}
