/*
 * Reads and writes RemoteStoryItemCredits JSON with Moshi. It passes the by array to a list
 * adapter built from a parameterized List<RemoteStoryItemBy> type, which resolves an adapter for
 * each element.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RemoteStoryItemCreditsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteStoryItemCredits>() {

    private val options = JsonReader.Options.of("by")

    /**
     * The parameterized type keeps the element type visible to Moshi, which List::class.java alone
     * would erase.
     */
    private val nullableListOfRemoteStoryItemByAdapter =
        moshi.adapter<List<RemoteStoryItemBy>?>(Types.newParameterizedType(
            List::class.java, RemoteStoryItemBy::class.java), emptySet(), "by")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RemoteStoryItemCredits").append(')')
    }

    /**
     * An absent by key or a JSON null gives credits with by set to null, not an empty list.
     */
    override fun fromJson(reader: JsonReader): RemoteStoryItemCredits {
        var by: List<RemoteStoryItemBy>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> by = nullableListOfRemoteStoryItemByAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name is not consumed by selectName, so it is skipped together
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteStoryItemCredits(
            by = by
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteStoryItemCredits?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("by")
        nullableListOfRemoteStoryItemByAdapter.toJson(writer, value.by)
        writer.endObject()
    }
}
