// Stand-in for the Google Mobile Ads SDK (play-services-ads; its public API is not served here):
// an ad request and its builder, with the members the app calls.
package com.google.android.gms.ads

import android.os.Bundle

class AdRequest private constructor(val keywords: Set<String>, val networkExtras: Map<Class<*>, Bundle>) {

    class Builder {
        private val keywords = linkedSetOf<String>()
        private val extras = linkedMapOf<Class<*>, Bundle>()

        fun addKeyword(keyword: String): Builder = apply { keywords += keyword }

        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder =
            apply { extras[adapterClass] = networkExtras }

        fun build() = AdRequest(keywords.toSet(), extras.toMap())
    }
}

/** Options for video inside ads. */
class VideoOptions private constructor(val startMuted: Boolean) {
    class Builder {
        private var startMuted = true
        fun setStartMuted(startMuted: Boolean): Builder = apply { this.startMuted = startMuted }
        fun build() = VideoOptions(startMuted)
    }
}
