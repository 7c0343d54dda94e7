/*
 * Decodes a compact server JSON into AdConfiguration, builds waterfalls per placement with a real
 * AdLoader2, and draws slots one by one with nextAdSlot, which yields null once a waterfall is
 * used up. Interstitial eligibility is checked with fixed instants, so the results do not depend
 * on the clock.
 */
package app.ads

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.ads.frequency.isEligible
import app.ads2.AdLoader2
import app.ads2.AdPlacement
import app.storage.LocalStore
import com.selterex.domain.model.ads.AdConfiguration
import com.selterex.domain.model.ads.AdFrequencyConfig
import com.selterex.domain.model.ads.AdSlot
import com.selterex.domain.model.ads.code
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import kotlin.time.Duration.Companion.minutes

@RunWith(RobolectricTestRunner::class)
class AdWaterfallTest {
    private val adLoader = AdLoader2(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun serverConfigBuildsTheWaterfallsBySlotCode() {
        // Short keys map onto the model. The lists under w become waterfalls, r is read back as
        // adRefreshSeconds, and the r inside i as interstitialFrequency.repeatMinutes.
        val config = LocalStore().format().decodeFromString(
            AdConfiguration.serializer(),
            """{"w":{"g":["am:40,nb:60","zz","bf"],"n":["amr"]},"r":45,"i":{"i":60,"r":120}}""",
        )
        assertEquals(45, config.adRefreshSeconds)
        assertEquals(120, config.interstitialFrequency?.repeatMinutes)

        // Key g feeds AdPlacement.SCHEDULE. Its list has one item with two slots, an unknown code
        // and a backfill, so three slots come out before null.
        val schedule = config.buildWaterfalls(adLoader).selectWaterfall(AdPlacement.SCHEDULE, null)
        // both slots of the shared first item, in either order, then the backfill; an unknown code is dropped
        assertEquals(setOf(AdSlot.AdMobBanner, AdSlot.NimbusBanner), setOf(schedule.nextAdSlot(), schedule.nextAdSlot()))
        assertEquals(AdSlot.BackFillBanner, schedule.nextAdSlot())
        assertNull(schedule.nextAdSlot())
        // resetUsed makes every slot available again, so the next draw comes from the first item.
        schedule.resetUsed()
        assertTrue(schedule.nextAdSlot() in setOf(AdSlot.AdMobBanner, AdSlot.NimbusBanner))

        // a placement the server leaves empty gets the default slots
        val banner = config.buildWaterfalls(adLoader).selectWaterfall(AdPlacement.BANNER, 1)
        // BANNER has no key in this config, so its default waterfall yields NimbusBanner and then
        // nothing.
        assertEquals(AdSlot.NimbusBanner, banner.nextAdSlot())
        assertNull(banner.nextAdSlot())
        assertEquals(AdSlot.NimbusRectangle, AdSlot.fromCode(AdSlot.NimbusRectangle.code))
    }

    @Test
    fun interstitialFrequencyCountsFromInstallThenFromLastShown() {
        val now = Instant.parse("2026-12-17T12:00:00Z")
        // Install is 30 minutes before now. With no last-shown time the first delay decides: 60
        // minutes has not passed, 20 has. Once an ad has been shown, the repeat delay counts from
        // that moment. Ten minutes ago fails against 120, while exactly 120 minutes ago passes, so
        // reaching the delay is enough.
        val installed = now.minusSeconds(30 * 60)
        assertFalse(isEligible(AdFrequencyConfig(installed, null, 60.minutes, 120.minutes), now))
        assertTrue(isEligible(AdFrequencyConfig(installed, null, 20.minutes, 120.minutes), now))
        assertFalse(isEligible(AdFrequencyConfig(installed, now.minusSeconds(600), 20.minutes, 120.minutes), now))
        assertTrue(isEligible(AdFrequencyConfig(installed, now.minusSeconds(7200), 20.minutes, 120.minutes), now))
    }
}
