/*
 * Reads and writes RemoteTaxonomyWrapper as a JSON object with a single "taxonomy" key, passing
 * the nested object to the RemoteTaxonomy adapter that Moshi supplies. fromJson records in bit 0
 * of a mask whether the key appeared. It then hands that mask to the wrapper's default-arguments
 * constructor, which is looked up by reflection on first use and cached in constructorRef.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteTaxonomyWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteTaxonomyWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("taxonomy")

    private val nullableRemoteTaxonomyAdapter: JsonAdapter<RemoteTaxonomy?> =
        moshi.adapter(RemoteTaxonomy::class.java, emptySet(), "taxonomy")

    @Volatile
    private var constructorRef: Constructor<RemoteTaxonomyWrapper>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RemoteTaxonomyWrapper").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoteTaxonomyWrapper {
        var taxonomy: RemoteTaxonomy? = null
        // The mask stays -1 when "taxonomy" is missing, so the constructor applies the null
        // default. Reading the key, even as JSON null, gives 0xfffffffe, and the read value is
        // used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    taxonomy = nullableRemoteTaxonomyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Any other key is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = RemoteTaxonomyWrapper::class.java.getDeclaredConstructor(RemoteTaxonomy::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(taxonomy, mask0, null)
    }

    /**
     * A null wrapper throws. Otherwise the "taxonomy" name is always written, and its value,
     * possibly null, goes to the nested adapter.
     */
    override fun toJson(writer: JsonWriter, value: RemoteTaxonomyWrapper?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("taxonomy")
        nullableRemoteTaxonomyAdapter.toJson(writer, value.taxonomy)
        writer.endObject()
    }
}
