/*
 * Converts between JSON objects and StoriesWrapper. fromJson reads each known name into a local
 * and records in a bit mask which defaulted parameters were present. It then calls the Kotlin
 * default-arguments constructor through reflection, so absent fields take their declared defaults.
 * toJson writes the four names in a fixed order, each through its nullable adapter.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoriesWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoriesWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("curated", "auto",
      "content_elements", "latest")

  private val nullableRemoteCuratedWrapperAdapter: JsonAdapter<RemoteCuratedWrapper?> =
      moshi.adapter(RemoteCuratedWrapper::class.java, emptySet(), "curated")

  private val nullableRemoteAutoWrapperAdapter: JsonAdapter<RemoteAutoWrapper?> =
      moshi.adapter(RemoteAutoWrapper::class.java, emptySet(), "auto")

  /**
   * One adapter serves both content_elements and latest, since both are List<RemoteStoryItem>.
   */
  private val nullableListOfRemoteStoryItemAdapter: JsonAdapter<List<RemoteStoryItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteStoryItem::class.java),
          emptySet(), "elements")

  @Volatile
  private var constructorRef: Constructor<StoriesWrapper>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("StoriesWrapper").append(')') }

  override fun fromJson(reader: JsonReader): StoriesWrapper {
    var curated: RemoteCuratedWrapper? = null
    var auto: RemoteAutoWrapper? = null
    var elements: List<RemoteStoryItem>? = null
    var latest: List<RemoteStoryItem>? = null
    // A cleared bit i means parameter i was read from JSON. Bits still set tell the constructor to
    // use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // curated has no default value, so no mask bit is cleared for it.
          curated = nullableRemoteCuratedWrapperAdapter.fromJson(reader)
        }
        1 -> {
          auto = nullableRemoteAutoWrapperAdapter.fromJson(reader)
          // Clears bit 1, so with only "auto" present mask0 becomes -3.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          elements = nullableListOfRemoteStoryItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          latest = nullableListOfRemoteStoryItemAdapter.fromJson(reader)
          // Clears bit 3, so with auto, content_elements and latest all present mask0 is -15.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looks up the default-arguments constructor: the four field types, then the int mask, then
    // the marker type, whose slot receives null.
    val localConstructor: Constructor<StoriesWrapper> = this.constructorRef ?:
        StoriesWrapper::class.java.getDeclaredConstructor(RemoteCuratedWrapper::class.java,
        RemoteAutoWrapper::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(curated, auto, elements, latest, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: StoriesWrapper?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("curated")
    nullableRemoteCuratedWrapperAdapter.toJson(writer, value.curated)
    writer.name("auto")
    nullableRemoteAutoWrapperAdapter.toJson(writer, value.auto)
    writer.name("content_elements")
    nullableListOfRemoteStoryItemAdapter.toJson(writer, value.elements)
    writer.name("latest")
    nullableListOfRemoteStoryItemAdapter.toJson(writer, value.latest)
    writer.endObject()
  }
}
