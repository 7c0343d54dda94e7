/*
 * Builds the polymorphic serializer for Entity filters, naming six subtypes and pairing each with
 * the serializer that encodes it. Each call to serializer() creates a new SealedClassSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.settings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

internal object ScheduleFilterSerializers {
    // Sealed serializer over all schedule filter subtypes; object subtypes carry the "type" discriminator.
    fun serializer(): KSerializer<Entity> {
        // The subclass and serializer arrays are matched by position, so both must keep the same
        // length and order. Poll is written under the serial name "rankings" and TeamFavorites
        // under "favorites", and "_" is set as the base class discriminator annotation.
        return SealedClassSerializer(
            "com.selterex.app.provider.ScheduleFilterDash",
            Entity::class,
            arrayOf(
                CollegeDivision2::class,
                Conference2::class,
                Division2::class,
                Poll::class,
                TeamRef::class,
                TeamFavorites::class
            ),
            arrayOf(
                CollegeDivisionWrapperSerializer,
                ConferenceSerializer,
                DivisionSerializer,
                ObjectSerializer("rankings", Poll.INSTANCE, arrayOf(JsonClassDiscriminator("type"))),
                TeamSerializer,
                ObjectSerializer("favorites", TeamFavorites.INSTANCE, arrayOf(JsonClassDiscriminator("type")))
            ),
            arrayOf(JsonClassDiscriminator("_"))
        )
    }
}
