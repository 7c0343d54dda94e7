package app.ads.render

import app.ads.internal.RenderableAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Every property is computed once at construction. Companions whose mediaKind is 5 (unsupported)
 * are dropped before sorting, and an empty companion list makes allInjected true.
 */
internal class AdSession(
    val ad: RenderableAd,
    val response: VastDocument,
    val scope: CoroutineScope,
) {
    val states: Set<CompanionState> = setOf(CompanionState.INITIAL)

    /** Supported companions, the closest match to the ad's size first. */
    val companions: List<CompanionAd> =
        (
            response.ad?.inLine?.creatives
                ?.creative
                ?.flatMapTo(ArrayList()) { it.companionAds?.companion ?: emptyList() }
                ?: emptyList()
        )
            .filter { it.mediaKind != 5 }
            .sortedWith(
                AspectRatioComparator(
                    ad.response.width.toFloat() / ad.response.height,
                    ad.response.width,
                    ad.response.height,
                ),
            )

    /** The first companion backed by a static resource. */
    val staticCompanion: CompanionAd? = companions.firstOrNull { it.media is StaticMedia }

    // Started only when the static companion is a still image
    val pendingJob: Job? =
        staticCompanion
            ?.let { companion ->
                val mime = (companion.media as? StaticMedia)?.mimeType
                // The MIME check ignores case. GIF and SVG are not in imageTypes, so they launch
                // no job.
                if (mime != null && mime.lowercase() in imageTypes) {
                    scope.launch(Dispatchers.IO) { }
                } else {
                    // Companions that are not still images leave pendingJob null.
                    null
                }
            }

    // True when every companion carries the injected id
    val allInjected = companions.isEmpty() || companions.none { it.id != "nimbus-injected" }
}
