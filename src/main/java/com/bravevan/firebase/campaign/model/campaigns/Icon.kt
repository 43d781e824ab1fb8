package com.bravevan.firebase.campaign.model.campaigns

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The icon of a campaign bullet: the name (or URL) of the image shown before the bullet's text.
 */
data class Icon(val name: String)

/**
 * Reads and writes an [Icon] as a bare string, e.g. `"icon": "bell"`.
 */
object IconSerializer : KSerializer<Icon> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Icon", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Icon) = encoder.encodeString(value.name)

    override fun deserialize(decoder: Decoder): Icon = Icon(decoder.decodeString())
}
