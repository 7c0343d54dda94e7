package adprovider

import androidx.compose.runtime.staticCompositionLocalOf
import app.advertising.AdSlotProvider

/** The screen's ad provider; null where no graph provides one (no ads are shown there). */
val LocalAdSlotProvider = staticCompositionLocalOf<AdSlotProvider?> { null }
