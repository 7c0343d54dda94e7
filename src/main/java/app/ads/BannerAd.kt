package app.ads

import androidx.compose.runtime.Composable
import app.ads2.FooterPlacement
import com.selterex.domain.model.ads.AdScreen
import com.selterex.domain.model.ads.AdType

/** The size of a banner slot. */
enum class AdFormat(val type: AdType) { Banner(AdType.Banner) }

/** Where a banner sits on its screen. */
enum class AdPlacement { Footer }

/** A screen's footer banner, through its waterfall (AdBanner). */
@Composable
fun BannerAd(format: AdFormat, placement: AdPlacement, screen: AdScreen) {
    when (placement) {
        AdPlacement.Footer -> AdBanner(format.type, screen, position = FooterPlacement)
    }
}
