package app.support

import app.ads2.AdLoader2
import app.nav.AppInfo
import app.settings.FavoriteScreenState

/** What the ad loaders share: the ad set-up, the install, the favourites and the request keywords. */
class AdSlotState {
    lateinit var adConfig: AdLoader2
    lateinit var aliasNormalizer: AppInfo
    lateinit var repository: FavoriteScreenState
    lateinit var contentCache: TeamNameResolver
}
