/*
 * Converts a RemoteCategoryWrapper to and from a JSON object whose only recognized key,
 * "children", holds a list of RemoteCategory values. Reading walks the object's names, decodes
 * "children" through a list adapter obtained from Moshi, skips every other name and value, and
 * builds the wrapper only after the object is closed. Writing emits that same single key.
 */
package com.bravevan.data.restructure.remote.response.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteCategoryWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteCategoryWrapper>() {
    /**
     * selectName returns 0 for "children" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("children")
    /**
     * The Kotlin property is categories while the JSON key is children, so both names appear in
     * the error messages below.
     */
    private val listOfRemoteCategoryAdapter: JsonAdapter<List<RemoteCategory>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RemoteCategory::class.java),
            emptySet(), "categories"
        )

    override fun toString(): String = "GeneratedJsonAdapter(" + "RemoteCategoryWrapper" + ")"

    override fun fromJson(reader: JsonReader): RemoteCategoryWrapper {
        var categories0: List<RemoteCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws instead of being stored, since categories is non-null; a
                // repeated "children" key overwrites the earlier list.
                0 -> categories0 = listOfRemoteCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories", "children", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "children" key fails here, after the whole object has been consumed.
        return RemoteCategoryWrapper(
            categories = categories0 ?: throw Util.missingProperty("categories", "children", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteCategoryWrapper?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("children")
        listOfRemoteCategoryAdapter.toJson(writer, value.categories)
        writer.endObject()
    }
}
