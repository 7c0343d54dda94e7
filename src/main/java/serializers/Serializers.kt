/*
 * Converts java.time values and away/home pairs to and from JSON-friendly forms for
 * kotlinx.serialization. Instants and dates are written with toString and read with parse, so both
 * directions use the same ISO-8601 text. The pair serializers delegate to a list serializer of the
 * element type. Each concrete object supplies create and pair, which map that list onto the domain
 * pair and back.
 */
package serializers

import com.selterex.domain.model.stats.HomeAwayInts
import com.selterex.domain.model.stats.HomeAwayStrings
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.Instant
import java.time.LocalDate

/** An ISO-8601 instant in UTC, such as "2025-05-16T23:30:00Z". */
object InstantSerializer : KSerializer<Instant> {
    override val descriptor = PrimitiveSerialDescriptor("serializers.Instant", PrimitiveKind.STRING)
    /**
     * Text that is not an ISO-8601 instant, such as a bare date, makes Instant.parse throw.
     * Nothing here catches it, so decoding fails.
     */
    override fun deserialize(decoder: Decoder): Instant = Instant.parse(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeString(value.toString())
}

/** An ISO-8601 date, such as "2025-05-16". */
object LocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor = PrimitiveSerialDescriptor("serializers.LocalDate", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): LocalDate = LocalDate.parse(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: LocalDate) = encoder.encodeString(value.toString())
}

/** Away and home as a two-element array, away first, as LegendValueSerializer writes its pair. */
abstract class HomeAwaySerializer<E, T>(element: KSerializer<E>, name: String) : KSerializer<T> {
    private val delegate = ListSerializer(element)
    /**
     * The descriptor reuses the list's shape under its own serial name, so the pair is described
     * as a list but keeps a distinct name.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor(name, delegate.descriptor)
    abstract fun create(away: E, home: E): T
    abstract fun pair(value: T): List<E>
    override fun deserialize(decoder: Decoder): T =
        decoder.decodeSerializableValue(delegate).let { create(it[0], it[1]) }
    override fun serialize(encoder: Encoder, value: T) = encoder.encodeSerializableValue(delegate, pair(value))
}

object HomeAwayIntsSerializer : HomeAwaySerializer<Int, HomeAwayInts>(Int.serializer(), "serializers.HomeAwayInts") {
    override fun create(away: Int, home: Int) = HomeAwayInts(away, home)
    override fun pair(value: HomeAwayInts) = listOf(value.away, value.home)
}

object HomeAwayStringsSerializer : HomeAwaySerializer<String, HomeAwayStrings>(String.serializer(), "serializers.HomeAwayStrings") {
    override fun create(away: String, home: String) = HomeAwayStrings(away, home)
    override fun pair(value: HomeAwayStrings) = listOf(value.away, value.home)
}
