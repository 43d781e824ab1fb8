/*
 * Converts each Prerequisite to and from a plain string holding its enum constant name. Decoding
 * compares names ignoring case and returns UNKNOWN for anything unmatched, so an unexpected value
 * never causes a failure.
 */
package com.bravevan.firebase.campaign.model.campaigns

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PrerequisiteSerializer : KSerializer<Prerequisite> {
    /**
     * Declaring a string primitive makes formats write a bare string rather than a nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "Prerequisite",
        kind = PrimitiveKind.STRING,
    )

    override fun serialize(encoder: Encoder, value: Prerequisite) {
        // Writes the exact constant name, which deserialize always matches back to the same
        // constant.
        encoder.encodeString(value.name)
    }

    // Case-insensitive lookup; unrecognised values fall back to UNKNOWN
    override fun deserialize(decoder: Decoder): Prerequisite {
        val value = decoder.decodeString()
        return Prerequisite.entries
            .firstOrNull { it.name.equals(value, ignoreCase = true) }
            ?: Prerequisite.UNKNOWN
    }
}
