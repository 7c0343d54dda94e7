/*
 * Encodes an AdScreen as one string and reads it back. Schedule is recognised by its track value
 * and keeps its id after the first bar; every other screen is looked up in a fixed list.
 */
package app.analytics2

import com.selterex.domain.model.ads.AdScreen
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** An ad screen as its track value; a schedule screen adds "|" and its id. */
object AdScreenSerializer : KSerializer<AdScreen> {
    /**
     * Only these screens and Schedule decode. A screen left out here can be written, but reading
     * it back throws IllegalArgumentException.
     */
    private val screens = listOf(
        AdScreen.Standings, AdScreen.Game, AdScreen.TeamList, AdScreen.Team, AdScreen.BririRo,
        AdScreen.StatLeaderDetails, AdScreen.PlayerDetails, AdScreen.News, AdScreen.Draft, AdScreen.DraftPick,
    )

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AdScreen", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: AdScreen) {
        encoder.encodeString(if (value is AdScreen.Schedule) "${value.trackValue}|${value.id}" else value.trackValue)
    }

    override fun deserialize(decoder: Decoder): AdScreen {
        val text = decoder.decodeString()
        val track = text.substringBefore('|')
        // "<track>|42" gives Schedule("42"). Without a bar the id is empty, and an id containing a
        // bar keeps everything after the first one.
        if (track == AdScreen.Schedule("").trackValue) return AdScreen.Schedule(text.substringAfter('|', ""))
        return screens.firstOrNull { it.trackValue == track } ?: throw IllegalArgumentException("unknown ad screen $text")
    }
}
