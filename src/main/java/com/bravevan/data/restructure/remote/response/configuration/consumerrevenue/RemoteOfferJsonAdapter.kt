/*
 * Converts between JSON objects and RemoteOffer in both directions using Moshi's streaming reader
 * and writer. Reading matches each key against a fixed name table, keeps the values in locals, and
 * records in a bit mask which properties were seen. It then builds the object through the data
 * class's default-argument constructor, which is found once by reflection and cached. Writing
 * emits the same fourteen keys in the same order, and one nullable-string adapter handles every
 * value.
 */
package com.bravevan.data.restructure.remote.response.configuration.consumerrevenue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteOfferJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteOffer>() {
    /**
     * Holds the cached synthetic constructor; volatile so a lookup on one thread is seen by
     * others, and if two threads race, both find the same constructor, so either write serves.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteOffer>? = null

    /**
     * The index order here is what fromJson's when branches rely on: position 0 is offer_text2 and
     * 13 is id, so reordering or inserting a name means renumbering those branches and their mask
     * bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "offer_text2",
            "iap_id_ios",
            "offer_type",
            "body_text_ios",
            "body_text_android",
            "offer_text",
            "header_text1",
            "offer_text1",
            "header_text",
            "iap_id_android",
            "iap_period",
            "term_id_android",
            "promo_id",
            "id",
        )
    /**
     * Every property is a nullable String, so this single adapter serves all fourteen fields for
     * both reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "offerText2",
        )

    /**
     * Capacity 33 is exactly the length of GeneratedJsonAdapter(RemoteOffer): 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("RemoteOffer").append(')') }

    /**
     * Keys may arrive in any order; if a key repeats, the later value wins because each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): RemoteOffer? {
        var offerText2: String? = null
        var iapIdIos: String? = null
        var offerType: String? = null
        var bodyTextIos: String? = null
        var bodyTextAndroid: String? = null
        var offerText: String? = null
        var headerText1: String? = null
        var offerText1: String? = null
        var headerText: String? = null
        var iapIdAndroid: String? = null
        var iapPeriod: String? = null
        var termIdAndroid: String? = null
        var promoId: String? = null
        var offerId: String? = null
        // Each bit still set marks a parameter left to its default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    offerText2 = nullableStringAdapter.fromJson(reader)
                    // Branch n clears bit n: 0xfffffffe clears bit 0, and 0xffffffdf clears bit 5
                    // for offer_text, so input holding only offer_text and id ends with bits 5 and
                    // 13 cleared and every other bit set.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    iapIdIos = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    offerType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    bodyTextIos = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    bodyTextAndroid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    offerText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    headerText1 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    offerText1 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    headerText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    iapIdAndroid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    iapPeriod = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    termIdAndroid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    promoId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    offerId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed along with their values and ignored, so extra
                    // fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The trailing Int and DefaultConstructorMarker parameters select Kotlin's synthetic
        // default-argument constructor, which uses the default for each parameter whose mask bit
        // is still set.
        val localConstructor: Constructor<RemoteOffer> =
            this.constructorRef ?: RemoteOffer::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Null is passed for the marker, which only distinguishes the signature. A JSON null
        // clears its bit just as a string does, but because every default is null the result is
        // the same.
        return localConstructor.newInstance(
            offerText2,
            iapIdIos,
            offerType,
            bodyTextIos,
            bodyTextAndroid,
            offerText,
            headerText1,
            offerText1,
            headerText,
            iapIdAndroid,
            iapPeriod,
            termIdAndroid,
            promoId,
            offerId,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RemoteOffer?,
    ) {
        // A null RemoteOffer is rejected here; wrapping this adapter with nullSafe() writes JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fourteen keys are written even when their values are null; with the writer's
        // serializeNulls setting off, Moshi drops a name whose value is null.
        writer.beginObject()
        writer.name("offer_text2")
        nullableStringAdapter.toJson(writer, value.offerText2)
        writer.name("iap_id_ios")
        nullableStringAdapter.toJson(writer, value.iapIdIos)
        writer.name("offer_type")
        nullableStringAdapter.toJson(writer, value.offerType)
        writer.name("body_text_ios")
        nullableStringAdapter.toJson(writer, value.bodyTextIos)
        writer.name("body_text_android")
        nullableStringAdapter.toJson(writer, value.bodyTextAndroid)
        writer.name("offer_text")
        nullableStringAdapter.toJson(writer, value.offerText)
        writer.name("header_text1")
        nullableStringAdapter.toJson(writer, value.headerText1)
        writer.name("offer_text1")
        nullableStringAdapter.toJson(writer, value.offerText1)
        writer.name("header_text")
        nullableStringAdapter.toJson(writer, value.headerText)
        writer.name("iap_id_android")
        nullableStringAdapter.toJson(writer, value.iapIdAndroid)
        writer.name("iap_period")
        nullableStringAdapter.toJson(writer, value.iapPeriod)
        writer.name("term_id_android")
        nullableStringAdapter.toJson(writer, value.termIdAndroid)
        writer.name("promo_id")
        nullableStringAdapter.toJson(writer, value.promoId)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.offerId)
        writer.endObject()
    }
}
