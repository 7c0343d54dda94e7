/*
 * Marks the expandable banner as shown on the configuration's dispatcher, then logs this through
 * the logger of the given scope.
 */
package app.ads2

import app.logging.Log2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun saveExpandableBannerShown(controller: AdController2, scope: CoroutineScope) {
    withContext(controller.configuration.dispatcher) {
        controller.configuration.markExpandableBannerShown()
    }

    Log2.debug(Log2.logger(scope), "* saveExpandableBannerShown")
}
