/*
 * Builds Google Mobile Ads requests and holds native ad options whose video starts muted. Every
 * request carries keywords: the resolver's own keyword set plus the names of each favorite team
 * the repository can find. An expandable request also gets the collapsible banner extra. The
 * banner and interstitial loaders call buildRequest and read adConfig for their ad unit ids.
 */
package ads

import android.os.Bundle
import app.ads2.AdLoader2
import app.support.TeamNameResolver as ApiClient
import app.codec.TeamRepository
import app.logging.Log2 as Logger
import app.settings.FavoriteScreenState
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdRequestFactory(
    val adConfig: AdLoader2,
    private val teamSource: ApiClient,
) {
    val options = NativeAdOptions.Builder()
        .setVideoOptions(
            VideoOptions.Builder()
                .setStartMuted(true)
                .build()
        )
        .setAdChoicesPlacement(3)
        .setMediaAspectRatio(2)
        .build()

    fun buildRequest(expandable: Boolean): AdRequest = AdRequest.Builder().apply {
        if (expandable) {
            // The AdMob adapter's "collapsible" extra set to "bottom" asks for a banner that can
            // collapse toward the bottom edge.
            addNetworkExtrasBundle(
                AdMobAdapter::class.java,
                Bundle().apply {
                    putString("collapsible", "bottom")
                },
            )
            Logger.debug(Logger.tagOf(this), "expandable banner request")
        }

        // Favorite ids with no team in the repository are dropped. A team with primaryName Lions,
        // secondaryName City and shortName LC adds Lions, City, LC and "Lions City", and toSet
        // removes repeats across teams.
        val favoriteTeamKeywords: Set<String> =
            (teamSource.favorites as FavoriteScreenState)
                .favoriteIds.asSequence()
                .mapNotNull { (teamSource.repository as TeamRepository).findTeamById(it) }
                .flatMap {
                    sequenceOf(
                        it.primaryName,
                        it.secondaryName,
                        it.shortName,
                        "${it.primaryName} ${it.secondaryName}",
                    )
                }
                .toSet()
        val allKeywords: Set<String> = (teamSource.keywords as Set<String>) + favoriteTeamKeywords
        allKeywords.forEach(this::addKeyword)
    }.build()

    companion object
}
