/*
 * Decodes a JSON object into a RemoteTermConversion, choosing success or error by which keys are
 * present. The object is first read as a raw JsonElement and then inspected key by key. A
 * "conversions" array or a single "conversion" each become a success holding a list. Anything else
 * is read as an error built from "message", "code" and "ts".
 */
package com.bravevan.piano.model.adapters

import com.bravevan.piano.domain.piano.RemoteConversion
import com.bravevan.piano.domain.piano.RemoteTermConversion
import com.bravevan.piano.domain.piano.RemoteTermConversionError
import com.bravevan.piano.domain.piano.RemoteTermConversionSuccess
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

object TermConversionSerializer : KSerializer<RemoteTermConversion> {

  /**
   * The descriptor names the success and error shapes, but deserialize reads a raw JsonElement and
   * never walks this descriptor.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("RemoteTermConversion") {
    element("success", RemoteTermConversionSuccess.serializer().descriptor)
    element("error", RemoteTermConversionError.serializer().descriptor)
  }

  // Encoding is intentionally a no-op; only decoding is implemented.
  override fun serialize(encoder: Encoder, value: RemoteTermConversion) {}

  override fun deserialize(decoder: Decoder): RemoteTermConversion {
    // The input must be a JSON object, or this cast throws ClassCastException.
    return with(decoder.decodeSerializableValue(JsonElement.serializer()) as JsonObject) {
      when {
        // This check runs before the singular key, so an object holding both keys decodes the
        // list.
        containsKey("conversions") -> {
          RemoteTermConversionSuccess(this["conversions"]!!.jsonArray.map {
            json.decodeFromJsonElement(RemoteConversion.serializer(), it)
          })
        }
        containsKey("conversion") -> {
          // The single conversion is wrapped in a one-element list, so callers handle both cases
          // the same way.
          RemoteTermConversionSuccess(listOfNotNull(this["conversion"]?.let {
            json.decodeFromJsonElement(RemoteConversion.serializer(), it)
          }))
        }
        else -> {
          // Each of message, code and ts must be present, or the !! throws; code and ts must also
          // parse as numbers.
          val message = this["message"]!!.jsonPrimitive.content
          RemoteTermConversionError(
              this["code"]!!.jsonPrimitive.double,
              this["ts"]!!.jsonPrimitive.double,
              message
          )
        }
      }
    }
  }
}
