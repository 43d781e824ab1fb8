/*
 * Converts RemoteTaxonomy to and from a JSON object with six optional array keys, each handled by
 * its own Moshi list adapter. fromJson matches each name against the options table and reads each
 * known array with the matching element adapter. It records which keys it saw in a bit mask, then
 * builds the result through RemoteTaxonomy's default-arguments constructor, which is found by
 * reflection on first use and cached. toJson writes all six keys in a fixed order from the value's
 * properties. For each field, the position of its name in options, its mask bit and its
 * constructor parameter position must stay in step.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteTaxonomyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteTaxonomy>() {
    /**
     * Index order is the contract here: selectName returns 0 for "topics" through 5 for
     * "sections", and fromJson maps each index to one local variable and one mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "topics", "auxiliaries", "named_entities", "tags", "keywords",
        "sections")

    /**
     * Each list adapter is built once per adapter instance from a parameterized List type, and the
     * last argument is the property name Moshi puts in its error messages.
     */
    private val nullableListOfRemoteTopicAdapter: JsonAdapter<List<RemoteTopic>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RemoteTopic::class.java), emptySet(), "topics")

    private val nullableListOfRemoteAuxiliariesAdapter:
            JsonAdapter<List<RemoteAuxiliaries>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RemoteAuxiliaries::class.java), emptySet(), "auxiliaries")

    private val nullableListOfRemoteNamedEntitiesAdapter:
            JsonAdapter<List<RemoteNamedEntities>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RemoteNamedEntities::class.java), emptySet(), "namedEntities")

    private val nullableListOfRemoteTagAdapter: JsonAdapter<List<RemoteTag>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RemoteTag::class.java), emptySet(), "tags")

    private val nullableListOfRemoteKeywordsAdapter: JsonAdapter<List<RemoteKeywords>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RemoteKeywords::class.java), emptySet(), "keyword")

    private val nullableListOfRemoteSectionsAdapter: JsonAdapter<List<RemoteSections>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RemoteSections::class.java), emptySet(), "sections")

    @Volatile
    private var constructorRef: Constructor<RemoteTaxonomy>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RemoteTaxonomy").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteTaxonomy {
        var topics: List<RemoteTopic>? = null
        var auxiliaries: List<RemoteAuxiliaries>? = null
        var namedEntities: List<RemoteNamedEntities>? = null
        var tags: List<RemoteTag>? = null
        var keywords: List<RemoteKeywords>? = null
        var sections: List<RemoteSections>? = null
        // All bits start set, meaning every parameter takes its declared default, and reading a
        // key clears that key's bit. For example, a body with only "tags" leaves 0xfffffff7, so
        // only tags is passed through and the other five fields use their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    topics = nullableListOfRemoteTopicAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the field becomes null
                    // instead of its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    auxiliaries = nullableListOfRemoteAuxiliariesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    namedEntities = nullableListOfRemoteNamedEntitiesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tags = nullableListOfRemoteTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    keywords = nullableListOfRemoteKeywordsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    sections = nullableListOfRemoteSectionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Names not in options are discarded together with their values, so unknown
                    // keys do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameters are the six lists in declaration order, then the int mask, then the
            // marker type that selects Kotlin's default-arguments constructor; newInstance passes
            // null in the marker slot.
            localConstructor = RemoteTaxonomy::class.java.getDeclaredConstructor(List::class.java,
                List::class.java, List::class.java, List::class.java, List::class.java,
                List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(topics, auxiliaries, namedEntities, tags, keywords,
            sections, mask0, null)
    }

    /**
     * A null value throws at once. Every key name is written even when its list is null, although
     * a writer without serializeNulls drops null pairs.
     */
    override fun toJson(writer: JsonWriter, value: RemoteTaxonomy?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topics")
        nullableListOfRemoteTopicAdapter.toJson(writer, value.topics)
        writer.name("auxiliaries")
        nullableListOfRemoteAuxiliariesAdapter.toJson(writer, value.auxiliaries)
        writer.name("named_entities")
        nullableListOfRemoteNamedEntitiesAdapter.toJson(writer, value.namedEntities)
        writer.name("tags")
        nullableListOfRemoteTagAdapter.toJson(writer, value.tags)
        writer.name("keywords")
        // The JSON key is "keywords", while the property read from the value is keyword.
        nullableListOfRemoteKeywordsAdapter.toJson(writer, value.keyword)
        writer.name("sections")
        nullableListOfRemoteSectionsAdapter.toJson(writer, value.sections)
        writer.endObject()
    }
}
