/*
 * Looks up the native ad's views in an inflated layout once and holds them as typed fields.
 */
package com.selterex.app.ui.views.ad.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.sports.schedules.scores.basketball.women.wnba.R

/** The views of res/layout/ad_admob_native.xml. */
class AdBinding private constructor(
    val nativeAdView: NativeAdView,
    val headline: TextView,
    val body: TextView,
    val callToAction: TextView,
    val icon: ImageView,
    val media: MediaView,
) {
    companion object {
        /**
         * Each lookup is forced with !!, so bind throws NullPointerException at once if the root
         * lacks any of the six ids, rather than later when a view is used.
         */
        fun bind(root: View) = AdBinding(
            root.findViewById<NativeAdView>(R.id.native_ad_view)!!,
            root.findViewById<TextView>(R.id.native_ad_headline)!!,
            root.findViewById<TextView>(R.id.native_ad_body)!!,
            root.findViewById<TextView>(R.id.native_ad_call_to_action)!!,
            root.findViewById<ImageView>(R.id.native_ad_icon)!!,
            root.findViewById<MediaView>(R.id.native_ad_media)!!,
        )
    }
}
