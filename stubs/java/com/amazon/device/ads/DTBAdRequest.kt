// Stand-in for the Amazon Publisher Services SDK (com.amazon.android:aps-sdk, not served here):
// bid requests, sizes, responses and the SDK registration, with the members the app calls. No bid
// is ever made: every request fails with "no fill" on the main thread.
package com.amazon.device.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

enum class DTBAdNetwork { NIMBUS, CUSTOM_MEDIATION }

class DTBAdNetworkInfo(val network: DTBAdNetwork)

open class DTBAdSize(val width: Int, val height: Int, val slotUUID: String) {
    class DTBInterstitialAdSize(slotUUID: String) : DTBAdSize(9999, 9999, slotUUID)
}

class AdError(val code: Code, val message: String) {
    enum class Code { NO_FILL, NETWORK_ERROR, INTERNAL_ERROR }
}

class DTBAdResponse {
    val defaultDisplayAdsRequestCustomParams: Map<String, List<String>> = emptyMap()
}

interface DTBAdCallback {
    fun onSuccess(response: DTBAdResponse)
    fun onFailure(error: AdError)
}

class DTBAdRequest(val networkInfo: DTBAdNetworkInfo) {
    private var sizes: List<DTBAdSize> = emptyList()

    fun setSizes(vararg sizes: DTBAdSize) {
        this.sizes = sizes.toList()
    }

    fun loadAd(callback: DTBAdCallback) {
        Handler(Looper.getMainLooper()).post { callback.onFailure(AdError(AdError.Code.NO_FILL, "no bid")) }
    }
}

object SDKUtilities {
    @JvmStatic
    fun getBidInfo(response: DTBAdResponse): String = ""
}

object AdRegistration {
    private val customAttributes = mutableMapOf<String, String>()
    private var appKey: String? = null

    @JvmStatic
    fun getInstance(appKey: String, context: Context): AdRegistration = apply { this.appKey = appKey }

    @JvmStatic
    fun isInitialized() = appKey != null

    @JvmStatic
    fun addCustomAttribute(key: String, value: String) {
        customAttributes[key] = value
    }

    @JvmStatic
    fun removeCustomAttribute(key: String) {
        customAttributes.remove(key)
    }
}
