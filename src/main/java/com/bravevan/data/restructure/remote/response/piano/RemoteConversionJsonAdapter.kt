/*
 * Converts RemoteConversion to and from a JSON object, handing the nested term and user access
 * objects to adapters obtained from the Moshi instance. fromJson keeps one local per field plus a
 * bit mask of the keys it has seen. It then builds the object through the Kotlin defaults
 * constructor, which is looked up once and cached. toJson writes all six keys in the same order as
 * the option list.
 */
package com.bravevan.data.restructure.remote.response.piano

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteConversionJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConversion>() {
    /**
     * Indices 0 to 5 here select the when branches in fromJson, and bit n of the mask belongs to
     * index n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("term_conversion_id", "term",
            "type", "aid", "user_access", "create_date")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "termConversionId")

    private val nullableRemoteTermAdapter: JsonAdapter<RemoteTerm?> =
            moshi.adapter(RemoteTerm::class.java, emptySet(), "term")

    private val nullableRemoteUserAccessAdapter: JsonAdapter<RemoteUserAccess?> =
            moshi.adapter(RemoteUserAccess::class.java, emptySet(), "userAccess")

    /**
     * create_date is read with a Float adapter and, unlike the other fields, a null result from it
     * is rejected in fromJson.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "createDate")

    @Volatile
    private var constructorRef: Constructor<RemoteConversion>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RemoteConversion").append(')') }

    override fun fromJson(reader: JsonReader): RemoteConversion {
        var result0: String? = null
        var result1: RemoteTerm? = null
        var result2: String? = null
        var result3: String? = null
        var result4: RemoteUserAccess? = null
        // Placeholder until create_date is read; if the key is absent, bit 5 stays set and the
        // constructor applies the declared default 0f instead.
        var result5: Float = 0f
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    result0 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result1 = this.nullableRemoteTermAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result2 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    result3 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    result4 = this.nullableRemoteUserAccessAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // A null result throws the exception built by unexpectedNull, which names both
                    // the property and the JSON key.
                    result5 = this.floatAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("createDate", "create_date", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list mirrors the data class fields, followed by the int mask and the
        // marker the defaults constructor requires; any mismatch makes the lookup fail on the
        // first read.
        val localConstructor = constructorRef
                ?: RemoteConversion::class.java.getDeclaredConstructor(String::class.java,
                        RemoteTerm::class.java, String::class.java, String::class.java,
                        RemoteUserAccess::class.java, Float::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .apply { constructorRef = this }
        // Example: JSON holding only create_date 12.5 leaves the mask at 0xffffffdf, so the first
        // five fields take their null defaults and createDate is 12.5; the trailing null fills the
        // marker slot.
        return localConstructor.newInstance(result0,
                result1,
                result2,
                result3,
                result4,
                result5,
                mask0,
                null)
    }

    /**
     * A null top-level value is rejected; nested null fields are passed to the delegate adapters,
     * and whether they appear in the output depends on the writer.
     */
    override fun toJson(writer: JsonWriter, value: RemoteConversion?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("term_conversion_id")
        this.nullableStringAdapter.toJson(writer, value.termConversionId)
        writer.name("term")
        this.nullableRemoteTermAdapter.toJson(writer, value.term)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value.type)
        writer.name("aid")
        this.nullableStringAdapter.toJson(writer, value.aid)
        writer.name("user_access")
        this.nullableRemoteUserAccessAdapter.toJson(writer, value.userAccess)
        writer.name("create_date")
        this.floatAdapter.toJson(writer, value.createDate)
        writer.endObject()
    }
}
