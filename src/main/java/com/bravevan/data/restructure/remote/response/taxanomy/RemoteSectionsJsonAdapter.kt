/*
 * Converts JSON objects to and from RemoteSections for Moshi. fromJson matches each key by its
 * position in the options list and reads its value with a nested adapter. It clears one bit in a
 * mask for every key it sees, then builds the object through a cached reflective constructor that
 * takes that mask. toJson writes all eleven keys back in a fixed order. The only state kept
 * between calls is the cached constructor.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteSectionsJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteSections>() {
    /**
     * Each name's position is the index that selectName returns, so this order must stay in step
     * with the when branches and the bit each branch clears: "_id" is 0 and "_website_section_id"
     * is 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "_website",
            "type", "version", "name", "description", "path", "parent_id", "parent",
            "additional_properties", "_website_section_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableRemotePrimarySectionParentAdapter: JsonAdapter<RemotePrimarySectionParent?> =
            moshi.adapter(RemotePrimarySectionParent::class.java, emptySet(), "parentRemote")

    private val nullableRemotePrimarySectionAdditionalPropertiesAdapter:
            JsonAdapter<RemotePrimarySectionAdditionalProperties?> =
            moshi.adapter(RemotePrimarySectionAdditionalProperties::class.java, emptySet(),
                    "additionalPropertiesRemote")

    @Volatile
    private var constructorRef: Constructor<RemoteSections>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"RemoteSections"})"

    override fun fromJson(reader: JsonReader): RemoteSections {
        var id: String? = null
        var website: String? = null
        var type: String? = null
        var version: String? = null
        var name: String? = null
        var sectionDescription: String? = null
        var path: String? = null
        var parentID: String? = null
        var parentRemote: RemotePrimarySectionParent? = null
        var additionalPropertiesRemote: RemotePrimarySectionAdditionalProperties? = null
        var websiteSectionID: String? = null
        // Starts with every bit set, and each key that is read clears its own bit. For example, an
        // object with only "_id" and "name" clears bits 0 and 4, which leaves 0xffffffee, so every
        // other parameter keeps its declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value. A key that appears
            // twice is read twice, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // A key that is present clears its bit even when its value is JSON null, so
                    // null is passed instead of the parameter's default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    website = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    sectionDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    parentID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    parentRemote = nullableRemotePrimarySectionParentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    additionalPropertiesRemote =
                            nullableRemotePrimarySectionAdditionalPropertiesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    websiteSectionID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // Finds the constructor that takes the eleven fields, then an int mask and a marker
        // argument. Kotlin applies the declared default to every parameter whose bit is still set.
        // The cache means reflection only runs while constructorRef is empty.
        val localConstructor: Constructor<RemoteSections> = constructorRef ?:
                RemoteSections::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, RemotePrimarySectionParent::class.java,
                        RemotePrimarySectionAdditionalProperties::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // Absent fields are passed as null here, but their set bits make the constructor use the
        // defaults instead. The final null fills the marker slot.
        return localConstructor.newInstance(id, website, type, version, name, sectionDescription, path,
                parentID, parentRemote, additionalPropertiesRemote, websiteSectionID,
                mask0, null)
    }

    /**
     * A null value throws instead of writing JSON null; the adapter has to be wrapped with
     * nullSafe() to accept it.
     */
    override fun toJson(writer: JsonWriter, value: RemoteSections?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including fields that are null, and the writer's serializeNulls
        // setting decides whether those null fields show up. sectionDescription goes out under
        // "description", the same name fromJson reads.
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("_website")
        nullableStringAdapter.toJson(writer, value.website)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value.version)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.sectionDescription)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.name("parent_id")
        nullableStringAdapter.toJson(writer, value.parentID)
        writer.name("parent")
        nullableRemotePrimarySectionParentAdapter.toJson(writer, value.parentRemote)
        writer.name("additional_properties")
        nullableRemotePrimarySectionAdditionalPropertiesAdapter.toJson(writer,
            value.additionalPropertiesRemote)
        writer.name("_website_section_id")
        nullableStringAdapter.toJson(writer, value.websiteSectionID)
        writer.endObject()
    }
}
