/*
 * Holds the context and dependencies used by consent requests; the consent parameters are built on
 * first access and the same instance is reused afterwards.
 */
package app.settings

import android.content.Context
import analytics.AnalyticsTracker
import app.settings.SettingsStore as AppConfig
import com.google.android.ump.ConsentRequestParameters

class AppComponents(
    internal val context: Context,
    private val appConfig: AppConfig,
    private val tracker: AnalyticsTracker,
) {

    internal val consentRequestParams: Lazy<ConsentRequestParameters> =
        lazy { ConsentRequestParameters.Builder().build() }
}
