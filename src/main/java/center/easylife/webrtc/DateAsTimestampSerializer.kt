/*
 * Converts a Date to and from its milliseconds since the epoch, written as a decimal string, not
 * as a number.
 */
package center.easylife.webrtc

import java.util.Date

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateAsTimestampSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("date", PrimitiveKind.LONG)

    /**
     * For example, a Date whose time is 1500 is written as the string "1500".
     */
    override fun serialize(encoder: Encoder, value: Date) =
        encoder.encodeString(value.time.toString())

    /**
     * toLong throws NumberFormatException if the decoded string is not a whole number.
     */
    override fun deserialize(decoder: Decoder) = Date(decoder.decodeString().toLong())
}
