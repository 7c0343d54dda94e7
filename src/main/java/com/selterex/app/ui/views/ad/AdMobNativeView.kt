/*
 * Shows one AdMob NativeAd in a layout that is bound lazily through AdBinding. bindNativeAd
 * destroys the ad held before, keeps the new one, assigns the layout's views to the NativeAdView
 * as its asset views, fills the text, icon and media, and registers the ad. The held ad is
 * destroyed when the view leaves the window. onFinishInflate sets the media crop once the children
 * exist.
 */
package com.selterex.app.ui.views.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAd
import com.selterex.app.ui.views.ad.binding.AdBinding
import app.logging.Log2

class AdMobNativeView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    private var nativeAd: NativeAd? = null
    /**
     * Lazy, so binding happens only after the children are inflated, on first use in
     * onFinishInflate or bindNativeAd.
     */
    private val binding by lazy { AdBinding.bind(this) }

    fun bindNativeAd(nativeAd: NativeAd) {
        // Releases the earlier ad before it is replaced.
        this.nativeAd?.destroy()
        this.nativeAd = nativeAd
        getChildAt(0).visibility = VISIBLE
        binding.run {
            nativeAdView.headlineView = binding.headline
            nativeAdView.bodyView = binding.body
            nativeAdView.callToActionView = binding.callToAction
            nativeAdView.iconView = binding.icon
            nativeAdView.mediaView = binding.media
            binding.headline.text = nativeAd.headline
            binding.body.text = nativeAd.body
            binding.callToAction.text = nativeAd.callToAction
            binding.icon.visibility = if (nativeAd.icon?.drawable == null) GONE else VISIBLE
            val iconDrawable = nativeAd.icon?.drawable
            // The icon view is shown only when the ad supplies an icon drawable.
            if (iconDrawable != null) {
                binding.icon.visibility = VISIBLE
                binding.icon.setImageDrawable(iconDrawable)
            } else {
                binding.icon.visibility = GONE
            }
            binding.media.setMediaContent(nativeAd.mediaContent)
            // Registration comes after the asset views are assigned, so the SDK links the ad to
            // those views.
            binding.nativeAdView.setNativeAd(nativeAd)
            binding.media.visibility = GONE
            binding.media.visibility = VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        Log2.d(Log2.tag(this@AdMobNativeView), "destroying native ad")
        nativeAd?.destroy()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.media.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
    }
}
