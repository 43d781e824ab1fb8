/*
 * Converts a Boolean to and from a string-kind primitive: writing emits "1" for true and "0" for
 * false, while reading accepts "true" or "1" as true and treats any other string as false.
 */
package com.bravevan.networkcore.remote.serializer.booleans

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object StringToBooleanSerializer : KSerializer<Boolean> {

    override fun serialize(
        encoder: Encoder,
        value: Boolean
    ) {
        encoder.encodeString(if (value == true) "1" else "0")
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "StringToBoolean",
        kind = PrimitiveKind.STRING
    )

    override fun deserialize(
        decoder: Decoder
    ): Boolean {
        // Matching is exact and case-sensitive, so "TRUE", "yes" or "0" all decode to false, while
        // a value written as "1" reads back as true.
        return when (decoder.decodeString()) {
            "true", "1" -> true
            else -> false
        }
    }
}
