package com.bravevan.data.restructure.datasource.piano.adapters

import com.bravevan.data.restructure.remote.response.piano.RemoteConversion
import com.bravevan.data.restructure.remote.response.piano.RemoteConversionJsonAdapter
import com.bravevan.data.restructure.remote.response.piano.RemoteTermConversion
import com.bravevan.data.restructure.remote.response.piano.RemoteTermConversionError
import com.bravevan.data.restructure.remote.response.piano.RemoteTermConversionSuccess
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Parses either an error body (message, code, ts) or a success body holding conversion or
 * conversions. The first conversion key met decides the result.
 */
class TermConversionAdapter : JsonAdapter<RemoteTermConversion>() {
    private val moshi = Moshi.Builder().build()
    private val remoteConversionJsonAdapter = RemoteConversionJsonAdapter(moshi)
    /**
     * selectName returns positions in this list, so the constants below must match this order.
     */
    private val options = JsonReader.Options.of(
        "message", // MESSAGE = 0
        "code", // CODE = 1
        "ts", // TIMESTAMP = 2
        "conversion", // CONVERSION = 3
        "conversions", // CONVERSIONS = 4
    )

    override fun fromJson(reader: JsonReader): RemoteTermConversion? {
        val errorResponse: RemoteTermConversionError = RemoteTermConversionError()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Initialise and set the message & error-code read in the errorResponse entity.
                MESSAGE -> errorResponse.message = reader.readJsonValue() as String
                // readJsonValue yields JSON numbers as Double, so a non-numeric code fails the
                // cast.
                CODE -> errorResponse.code = reader.readJsonValue() as Double

                // If the TIMESTAMP value is read properly, we will set it in the errorResponse entity.
                TIMESTAMP -> errorResponse.timestamp = reader.readJsonValue() as Double

                // When the CONVERSION json is found, there is only a single conversion entity.
                // So, we return the parsed conversion as
                // the RemoteTermConversionSuccess only.
                CONVERSION -> {
                    // Returns right after the conversion. Keys that follow it make endObject
                    // throw, and error fields read earlier are discarded.
                    val conversion = remoteConversionJsonAdapter.fromJson(reader)
                    reader.endObject()
                    return RemoteTermConversionSuccess(
                        conversions = listOf(conversion),
                    )
                }

                CONVERSIONS -> {
                    // We need this conversionArray to initialize the RemoteTermConversionSuccess
                    // and at the end return it only.
                    val conversionArray = ArrayList<RemoteConversion>()

                    // conversions must be a JSON array. Elements are kept in order, and an empty
                    // array gives a success with an empty list.
                    reader.beginArray()
                    while (reader.hasNext()) {
                        conversionArray.add(remoteConversionJsonAdapter.fromJson(reader))
                    }
                    reader.endArray()

                    // End the response here as
                    // we have conversionArray set entirely.
                    reader.endObject()

                    return RemoteTermConversionSuccess(
                        conversions = conversionArray,
                    )
                }

                // Otherwise skip the unknown [name] and its [value].
                else -> {
                    // An unmatched selectName returns -1 without consuming the name, so both the
                    // name and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Reached only when neither conversion key appears. Fields absent from the body keep the
        // RemoteTermConversionError defaults, including for an empty object.
        reader.endObject()
        return errorResponse
    }

    override fun toJson(writer: JsonWriter, value: RemoteTermConversion?) {
    }

    companion object {
        private const val UNKNOWN = -1
        private const val MESSAGE = 0
        private const val CODE = 1
        private const val TIMESTAMP = 2
        private const val CONVERSION = 3
        private const val CONVERSIONS = 4
    }
}
