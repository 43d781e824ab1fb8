/*
 * Converts a JSON object with the keys news, sports and life_and_culture to and from
 * RemoteAutoWrapper, using one shared adapter for every story list. Reading stores each list in a
 * local variable and builds the object only after the closing brace. So all three keys are
 * required and none may be null.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteAutoWrapperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteAutoWrapper>() {
  /**
   * Key order here fixes the indexes that selectName returns: 0 is news, 1 is sports, 2 is
   * life_and_culture, and -1 is any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("news", "sports",
      "life_and_culture")

  private val listOfRemoteStoryItemAdapter: JsonAdapter<List<RemoteStoryItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteStoryItem::class.java),
      emptySet(), "news")

  /**
   * The capacity 39 is the exact length of the result: 21 characters for the prefix, 17 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RemoteAutoWrapper").append(')')
  }

  override fun fromJson(reader: JsonReader): RemoteAutoWrapper {
    var news: List<RemoteStoryItem>? = null
    var sports: List<RemoteStoryItem>? = null
    var lifeAndCulture: List<RemoteStoryItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, while an absent key is caught only after the
        // loop, by missingProperty.
        0 -> news = listOfRemoteStoryItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("news",
            "news", reader)
        1 -> sports = listOfRemoteStoryItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sports",
            "sports", reader)
        2 -> lifeAndCulture = listOfRemoteStoryItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lifeAndCulture",
            "life_and_culture", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteAutoWrapper(
        news = news ?: throw Util.missingProperty("news", "news", reader),
        sports = sports ?: throw Util.missingProperty("sports", "sports", reader),
        lifeAndCulture = lifeAndCulture ?: throw Util.missingProperty("lifeAndCulture",
            "life_and_culture", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RemoteAutoWrapper?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("news")
    listOfRemoteStoryItemAdapter.toJson(writer, value.news)
    writer.name("sports")
    listOfRemoteStoryItemAdapter.toJson(writer, value.sports)
    writer.name("life_and_culture")
    listOfRemoteStoryItemAdapter.toJson(writer, value.lifeAndCulture)
    writer.endObject()
  }
}
