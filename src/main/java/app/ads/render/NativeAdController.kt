/*
 * Stores a loaded Google native ad in the holder and runs the holder's binder, dispatching LOADED
 * on success or an error then release on failure; its NativeAdListener2 relays the ad's clicks,
 * impressions and failures.
 */
package app.ads.render

import com.adsbynimbus.NimbusError
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdController(
    ad: NimbusAd,
    public val holder: NativeAdHolder,
) : AdWrapper(), NativeAd.OnNativeAdLoadedListener {
    val listener = NativeAdListener2(ad, this)

    override fun onNativeAdLoaded(ad: NativeAd) {
        holder.nativeAd = ad
        if (holder.binder(holder)) {
            dispatchEvent(AdEvent.LOADED)
        } else {
            dispatchError(NimbusError(4, "Error binding native view. Please set AdMobRenderer.delegate", null))
            release()
        }
    }

    override fun release() {
        // Returns early while state is 5; otherwise it destroys and clears the held ad, then
        // dispatches DESTROYED.
        if (state == 5) return
        holder.nativeAd?.destroy()
        holder.nativeAd = null
        dispatchEvent(AdEvent.DESTROYED)
    }
}
