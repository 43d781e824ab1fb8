/*
 * Converts a JSON object with top_stories, news, sports and life_and_culture to and from
 * RemoteCuratedWrapper. Two adapters for the same list type split the work: the non-null one
 * serves the required keys and the nullable one serves news and sports. Values are gathered in
 * locals during the loop and checked once the object is closed. So a missing required key fails
 * only after the whole object has been read.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteCuratedWrapperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteCuratedWrapper>() {
  /**
   * Indexes from selectName follow this order: 0 is top_stories, 1 is news, 2 is sports, 3 is
   * life_and_culture, and -1 is anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("top_stories", "news", "sports",
      "life_and_culture")

  private val listOfRemoteStoryItemAdapter: JsonAdapter<List<RemoteStoryItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteStoryItem::class.java),
      emptySet(), "topStories")

  private val nullableListOfRemoteStoryItemAdapter: JsonAdapter<List<RemoteStoryItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteStoryItem::class.java),
      emptySet(), "news")

  /**
   * 42 is the exact length of the result: 21 for the prefix, 20 for RemoteCuratedWrapper and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RemoteCuratedWrapper").append(')')
  }

  override fun fromJson(reader: JsonReader): RemoteCuratedWrapper {
    var topStories: List<RemoteStoryItem>? = null
    var news: List<RemoteStoryItem>? = null
    var sports: List<RemoteStoryItem>? = null
    var lifeAndCulture: List<RemoteStoryItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required lists reject an explicit null at once with unexpectedNull, while an absent key
        // is reported later by missingProperty.
        0 -> topStories = listOfRemoteStoryItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topStories",
            "top_stories", reader)
        // News and sports accept null, which leaves the value the same as when the key is absent.
        1 -> news = nullableListOfRemoteStoryItemAdapter.fromJson(reader)
        2 -> sports = nullableListOfRemoteStoryItemAdapter.fromJson(reader)
        3 -> lifeAndCulture = listOfRemoteStoryItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lifeAndCulture",
            "life_and_culture", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteCuratedWrapper(
        topStories = topStories ?: throw Util.missingProperty("topStories", "top_stories", reader),
        news = news,
        sports = sports,
        lifeAndCulture = lifeAndCulture ?: throw Util.missingProperty("lifeAndCulture",
            "life_and_culture", reader)
    )
  }

  /**
   * Throws on a null wrapper, while null news or sports lists are passed on to the nullable
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value: RemoteCuratedWrapper?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("top_stories")
    listOfRemoteStoryItemAdapter.toJson(writer, value.topStories)
    writer.name("news")
    nullableListOfRemoteStoryItemAdapter.toJson(writer, value.news)
    writer.name("sports")
    nullableListOfRemoteStoryItemAdapter.toJson(writer, value.sports)
    writer.name("life_and_culture")
    listOfRemoteStoryItemAdapter.toJson(writer, value.lifeAndCulture)
    writer.endObject()
  }
}
