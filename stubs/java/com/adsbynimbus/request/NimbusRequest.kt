// Stand-in for the Nimbus SDK (com.adsbynimbus.android:nimbus, not served here): the OpenRTB
// request the app builds, the response, and the request add-ons (APS bids, AdMob, demand
// providers), with the members the app calls.
package com.adsbynimbus.request

import android.content.Context
import com.adsbynimbus.NimbusError
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse

class Format(@JvmField val w: Int, @JvmField val h: Int) {
    companion object {
        @JvmField val BANNER_320_50 = Format(320, 50)
        @JvmField val MREC = Format(300, 250)
        @JvmField val LEADERBOARD = Format(728, 90)
        @JvmField val INTERSTITIAL_PORT = Format(320, 480)
    }
}

class Banner(
    @JvmField val w: Int,
    @JvmField val h: Int,
    @JvmField val pos: Byte,
    @JvmField val api: ByteArray?,
    @JvmField var format: Array<Format>?,
)

class Video(@JvmField val mimes: Array<String>, @JvmField val protocols: Int, @JvmField val api: ByteArray)

class Impression(@JvmField var banner: Banner? = null, @JvmField var video: Video? = null, @JvmField val instl: Boolean = false)

class BidRequest(@JvmField val imp: Array<Impression>)

class NimbusRequest(val position: String, instl: Boolean = false) {
    val request = BidRequest(arrayOf(Impression(instl = instl)))
    val extras = mutableMapOf<String, String>()
    var apsBid: DTBAdResponse? = null
    var apsLoader: DTBAdRequest? = null

    companion object {
        /** The ad APIs banners support (MRAID 1-3, OMID). */
        @JvmField val defaultApis = byteArrayOf(3, 5, 6, 7)
        @JvmField val defaultVideoMimes = arrayOf("video/mp4", "video/3gpp", "application/x-mpegURL")

        fun forInterstitialAd(position: String) = NimbusRequest(position, instl = true).apply {
            request.imp[0].banner = Banner(Format.INTERSTITIAL_PORT.w, Format.INTERSTITIAL_PORT.h, 7, defaultApis, null)
            request.imp[0].video = Video(defaultVideoMimes, 3932143, byteArrayOf(7))
        }
    }
}

/** Adds a won APS bid to the auction. */
fun NimbusRequest.addApsResponse(response: DTBAdResponse) = apply { apsBid = response }

/** Lets the auction ask APS again when the request is refreshed. */
fun NimbusRequest.addApsLoader(request: DTBAdRequest) = apply { apsLoader = request }

/** Adds AdMob bidding with the given ad unit. */
fun NimbusRequest.withAdMobBanner(adUnitId: String) = apply { extras["admob"] = adUnitId }

class Bid(@JvmField val price: Float, @JvmField val network: String, @JvmField val type: String) {
    override fun toString() = "Bid(network=$network, type=$type, price=$price)"
}

class NimbusResponse(@JvmField val bid: Bid) {
    fun interface Listener {
        fun onAdResponse(nimbusResponse: NimbusResponse)
    }
}

/** Changes every request before it is sent. */
fun interface Interceptor {
    fun modifyRequest(request: NimbusRequest)
}

object RequestManager {
    @JvmField val interceptors: MutableList<Interceptor> = mutableListOf()
}

/** Facebook Audience Network bidding. */
object FANDemandProvider {
    var appId: String = ""
    val interceptor = Interceptor { request -> if (appId.isNotEmpty()) request.extras["facebook"] = appId }

    suspend fun initialize(context: Context) = Unit
}

/** Vungle (Liftoff) bidding; it also hears how the Vungle SDK's start went. */
object VungleDemandProvider {
    var initError: NimbusError? = null
    val interceptor = VungleInterceptor()

    class VungleInterceptor : Interceptor, com.vungle.ads.InitializationListener {
        override fun modifyRequest(request: NimbusRequest) = Unit
        override fun onSuccess() = Unit
        override fun onError(message: String) {
            initError = NimbusError(NimbusError.RENDERER_ERROR, message, null)
        }
    }
}
