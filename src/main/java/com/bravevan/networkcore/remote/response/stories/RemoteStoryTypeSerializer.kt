/*
 * Converts RemoteStoryType to and from a plain string value, writing the exact enum name and
 * reading names regardless of case.
 */
package com.bravevan.networkcore.remote.response.stories

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RemoteStoryTypeSerializer : KSerializer<RemoteStoryType> {
    /**
     * A primitive string descriptor makes formats treat the enum as a bare string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("RemoteStoryType", PrimitiveKind.STRING)

    /**
     * Writes the declared name, so the output decodes back to the same entry.
     */
    override fun serialize(encoder: Encoder, value: RemoteStoryType) = encoder.encodeString(value.name)

    // Case-insensitive match on the enum name; unknown values map to UNKNOWN
    override fun deserialize(decoder: Decoder): RemoteStoryType {
        val string = decoder.decodeString()

        // For example, "lead" and "Lead" both give LEAD, while "breaking" gives UNKNOWN instead of
        // throwing.
        return RemoteStoryType.entries.firstOrNull { it.name.equals(string, ignoreCase = true) } ?: RemoteStoryType.UNKNOWN
    }
}
