/*
 * Relays Google ad callbacks to one of two receivers, chosen by the public constructor used. Type
 * 0 pairs a NimbusAd with a NativeAdController, and type 1 pairs an AbstractAdViewAdapter with a
 * MediationNativeListener. Each AdListener override branches on type and casts source and callback
 * to the pair that type implies. For type 0, clicks and impressions are tracked against the
 * NimbusAd and then dispatched to the controller, and load failures become a NimbusError followed
 * by release. The zza, zzb and zzc overrides always use the type 1 casts.
 */
package app.ads.render

import com.adsbynimbus.NimbusError
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.zzf
import com.google.android.gms.ads.formats.zzg
import com.google.android.gms.ads.formats.zzi
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.internal.ads.zzbhb

@Suppress("LeakingThis")
public class NativeAdListener2 private constructor(
    private val type: Int,
    private val source: Any,
    private val callback: Any,
) : AdListener(), zzi, zzg, zzf {

    /**
     * The private constructor is reachable only through these two, so type is always 0 or 1 and
     * matches the runtime types of source and callback.
     */
    public constructor(ad: NimbusAd, listener: NativeAdController) : this(0, ad, listener)
    public constructor(adapter: AbstractAdViewAdapter, listener: MediationNativeListener) : this(1, adapter, listener)

    override fun onAdClicked() {
        when (type) {
            0 -> {
                val event = AdEvent.CLICKED
                // Tracking happens before the controller receives the event.
                trackEvent(source as NimbusAd, event)
                (callback as NativeAdController).dispatchEvent(event)
            }
            else -> (callback as MediationNativeListener).onAdClicked(source as AbstractAdViewAdapter)
        }
    }

    /**
     * For type 0, close and open events get only the base AdListener behavior.
     */
    override fun onAdClosed() {
        when (type) {
            1 -> (callback as MediationNativeListener).onAdClosed(source as AbstractAdViewAdapter)
            else -> super.onAdClosed()
        }
    }

    /**
     * For type 0 the failure becomes a NimbusError whose message includes the LoadAdError text,
     * and the controller is then released, which destroys any native ad it holds.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        when (type) {
            0 -> {
                (callback as NativeAdController).apply {
                    dispatchError(NimbusError(5, "Error during ad load - $error", null))
                    release()
                }
            }
            else -> (callback as MediationNativeListener).onAdFailedToLoad(source as AbstractAdViewAdapter, error)
        }
    }

    override fun onAdImpression() {
        when (type) {
            0 -> {
                val event = AdEvent.IMPRESSION
                trackEvent(source as NimbusAd, event)
                (callback as NativeAdController).dispatchEvent(event)
            }
            else -> (callback as MediationNativeListener).onAdImpression(source as AbstractAdViewAdapter)
        }
    }

    override fun onAdLoaded() {
        when (type) {
            1 -> release()
            else -> super.onAdLoaded()
        }
    }

    override fun onAdOpened() {
        when (type) {
            1 -> (callback as MediationNativeListener).onAdOpened(source as AbstractAdViewAdapter)
            else -> super.onAdOpened()
        }
    }

    /**
     * Copies each asset of the UnifiedNativeAd into a new mapper, sets both override flags, and
     * hands the mapper to the mediation listener only after every field is filled.
     */
    override fun zza(ad: UnifiedNativeAd) {
        val mapper: UnifiedNativeAdMapper = com.google.ads.mediation.a_2()
        mapper.apply {
            headline = ad.zzh()
            images = ad.zzk()
            body = ad.zzf()
            icon = ad.zzb()
            callToAction = ad.zzg()
            advertiser = ad.zze()
            starRating = ad.zzc()
            store = ad.zzj()
            price = ad.zzi()
            zzd(ad.zzd())
            overrideImpressionRecording = true
            overrideClickHandling = true
            zze(ad.zza())
            (callback as MediationNativeListener).onAdLoaded(source as AbstractAdViewAdapter, this)
        }
    }

    /**
     * zzb and zzc forward the custom ad, plus the asset name for zzb, to the mediation listener
     * with the adapter first; like zza, they throw ClassCastException if the object was built with
     * the NimbusAd constructor.
     */
    override fun zzb(customAd: zzbhb, assetName: String) {
        (callback as MediationNativeListener).zze(source as AbstractAdViewAdapter, customAd, assetName)
    }

    override fun zzc(customAd: zzbhb) {
        (callback as MediationNativeListener).zzd(source as AbstractAdViewAdapter, customAd)
    }

    private fun release() {}
}
