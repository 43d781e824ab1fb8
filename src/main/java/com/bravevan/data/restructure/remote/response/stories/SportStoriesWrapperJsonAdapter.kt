/*
 * Maps a JSON object with a "stories" array to SportStoriesWrapper and back. The list adapter is
 * requested from Moshi for List<RemoteStoryItem>, so each array element goes through whatever
 * adapter Moshi holds for RemoteStoryItem. Names other than "stories" are skipped.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SportStoriesWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SportStoriesWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stories")

  private val listOfRemoteStoryItemAdapter: JsonAdapter<List<RemoteStoryItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteStoryItem::class.java),
      emptySet(), "stories")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SportStoriesWrapper").append(')') }

  override fun fromJson(reader: JsonReader): SportStoriesWrapper {
    var stories: List<RemoteStoryItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null "stories" value throws at once, while an empty array is accepted and gives an
          // empty list.
          stories = listOfRemoteStoryItemAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("stories", "stories", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws when the object had no "stories" name at all, so {} fails while {"stories":[]}
    // succeeds.
    return SportStoriesWrapper(
        stories = stories ?: throw Util.missingProperty("stories", "stories", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SportStoriesWrapper?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stories")
    listOfRemoteStoryItemAdapter.toJson(writer, value.stories)
    writer.endObject()
  }
}
