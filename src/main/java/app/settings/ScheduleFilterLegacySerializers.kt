/*
 * Builds the polymorphic serializer for the sealed TeamModel under a fixed serial name, using
 * "type" as the JSON class discriminator. Six subclasses are mapped to their serializers. Poll and
 * TeamFavorites are singleton objects, serialized by their names "rankings" and "favorites" with
 * no fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ScheduleFilterLegacySerializers {
    fun serializer(): KSerializer<TeamModel> {
        // The subclass array and the serializer array are matched by position, so any addition or
        // reordering must be made in both. Each subclass's discriminator value is its serializer's
        // serial name, for example "conference" for Conference2.
        return SealedClassSerializer(
            "com.selterex.app.provider.ScheduleFilterLegacy",
            TeamModel::class,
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
                ObjectSerializer("rankings", Poll.INSTANCE, arrayOf<Annotation>(JsonClassDiscriminator("type"))),
                TeamSerializer,
                ObjectSerializer("favorites", TeamFavorites.INSTANCE, arrayOf<Annotation>(JsonClassDiscriminator("type"))),
            ),
            arrayOf<Annotation>(JsonClassDiscriminator("type"))
        )
    }

}
