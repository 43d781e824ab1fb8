/*
 * Reads and writes a RemoteStoryHeadline as a JSON object with seven nullable string fields.
 * fromJson matches each key against a prebuilt options table and stores its value in a local
 * variable. It skips unknown keys and builds the headline once the object closes, so absent keys
 * stay null. toJson writes all seven keys in a fixed order. A single nullable string adapter,
 * taken from the supplied Moshi instance, converts every value in both directions.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteStoryHeadlineJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteStoryHeadline>() {
    /**
     * The index order here must match the when branches in fromJson, running from 0 for "basic" to
     * 6 for "meta_title".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("basic", "mobile", "native",
        "print", "tablet", "web", "meta_title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "basic")

    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("RemoteStoryHeadline").append(')') }

    public override fun fromJson(reader: JsonReader): RemoteStoryHeadline {
        var basic: String? = null
        var mobile: String? = null
        var native: String? = null
        var `print`: String? = null
        var tablet: String? = null
        var web: String? = null
        var metaTitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching options index, or -1 for an unrecognised key. If a
            // key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> basic = nullableStringAdapter.fromJson(reader)
                1 -> mobile = nullableStringAdapter.fromJson(reader)
                2 -> native = nullableStringAdapter.fromJson(reader)
                3 -> `print` = nullableStringAdapter.fromJson(reader)
                4 -> tablet = nullableStringAdapter.fromJson(reader)
                5 -> web = nullableStringAdapter.fromJson(reader)
                6 -> metaTitle = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next hasNext or selectName call
                    // would meet that value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteStoryHeadline(
            basic = basic,
            mobile = mobile,
            native = native,
            print = `print`,
            tablet = tablet,
            web = web,
            metaTitle = metaTitle)
    }

    public override fun toJson(writer: JsonWriter, value: RemoteStoryHeadline?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether null entries appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("basic")
        nullableStringAdapter.toJson(writer, value.basic)
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value.mobile)
        writer.name("native")
        nullableStringAdapter.toJson(writer, value.native)
        writer.name("print")
        nullableStringAdapter.toJson(writer, value.print)
        writer.name("tablet")
        nullableStringAdapter.toJson(writer, value.tablet)
        writer.name("web")
        nullableStringAdapter.toJson(writer, value.web)
        writer.name("meta_title")
        nullableStringAdapter.toJson(writer, value.metaTitle)
        writer.endObject()
    }
}
