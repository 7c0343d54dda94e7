// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads, not served here): its start-up
// with the members the app calls.
package com.vungle.ads

import android.content.Context

interface InitializationListener {
    fun onSuccess()
    fun onError(message: String)
}

class VungleAds {
    companion object {
        private var initialized = false

        fun isInitialized() = initialized

        fun init(context: Context, appId: String, callback: InitializationListener) {
            initialized = true
            callback.onSuccess()
        }
    }
}
