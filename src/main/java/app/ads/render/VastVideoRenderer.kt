/*
 * Renders VAST video ads into a FrameLayout. It parses the ad markup as VAST XML and collects the
 * media files. It then builds a player whose load timeout comes from the current network, wraps
 * the player in a RenderContainer with a VastAdBinding, and hands that binding to the callback
 * before playback starts. register installs the renderer under the "video" key and publishes its
 * MIME types.
 */
package app.ads.render

import android.content.ComponentCallbacks2
import android.content.Context
import android.net.ConnectivityManager
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.adsbynimbus.NimbusError
import app.ads.config.Config
import app.ads.core.AdRenderer
import app.ads.core.AppContext
import app.ads.callback.RenderCallback
import app.ads.model.NimbusAd
import app.shared.BaseEncoder
import nl.adaptivity.xmlutil.serialization.XML

class VastVideoRenderer : Renderer, AdRenderer {
    /**
     * The shared MemoryTrimmer instance, passed to every player as its memoryTrimmer.
     */
    val renderer: VideoPlayerFactory = MemoryTrimmer.instance

    val mimeTypes = arrayOf(
        "application/x-mpegURL",
        "video/mp4",
        "video/3gpp",
        "video/avc",
        "video/x-flv",
    )

    override fun loadVast(ad: NimbusAd, container: FrameLayout, callback: RenderCallback) {
        try {
            val context = container.context
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo

            // For example, Wi-Fi gives 20_000, mobile subtype 13 gives 10_000, and no active or
            // connected network gives 0.
            val timeout = when {
                networkInfo == null || !networkInfo.isConnected -> 0
                networkInfo.type == ConnectivityManager.TYPE_WIFI -> 20_000
                // Subtype values are TelephonyManager.NETWORK_TYPE_* codes
                networkInfo.type == ConnectivityManager.TYPE_MOBILE -> when (networkInfo.subtype) {
                    1, 2, 4, 7, 11, 16 -> 400
                    3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> 1_500
                    13, 18, 19, 20 -> 10_000
                    else -> 0
                }
                else -> 0
            }

            val vast = XML(VastXmlConfig.configure).decodeFromString(VastDocument.serializer(), ad.response.markup)
            // Keeps only creatives that have media files, then flattens their files into one list.
            val vastCreative = vast.ad?.inlineAd?.creatives?.creatives?.filter { !it.mediaFiles.isNullOrEmpty() } ?: emptyList()
            val mediaFiles = vastCreative.flatMap { it.mediaFiles ?: emptyList() }

            // With no media, the method reports an error and VAST error code 2, and returns before
            // any view is added.
            if (mediaFiles.isEmpty()) {
                callback.onError(NimbusError(4, "Invalid VAST markup", null))
                BaseEncoder.reportVastError(vast, 2)
                return
            }

            val renderContainer = RenderContainer(container.context)
            val videoPlayer = VideoAdPlayer(
                adId = ad.id,
                view = TextureView(container.context),
                memoryTrimmer = renderer,
                vastData = vast,
                loadTimeout = timeout,
            )
            // The video view goes at index 0 with MATCH_PARENT in both dimensions, beneath any
            // later children.
            renderContainer.addView(videoPlayer.videoView, 0, ViewGroup.LayoutParams(-1, -1))

            val binding = VastAdBinding(
                ad = ad,
                container = renderContainer,
                videoAdPlayer = videoPlayer,
                vastData = vast,
                isInterstitial = ad.isInterstitial(),
            )

            // The binding is linked to its container before the container joins the layout.
            renderContainer.binding = binding
            container.addView(renderContainer, ViewGroup.LayoutParams(-1, -1))

            // The callback receives the binding before playAd is called.
            callback.onRender(binding)
            videoPlayer.playAd(vast)
        } catch (throwable: Throwable) {
            callback.onError(NimbusError(4, "Error loading VAST media", throwable))
        }
    }

    /**
     * If the shared trimmer implements ComponentCallbacks2, it is registered with the app context
     * so it receives memory callbacks.
     */
    override fun register() {
        Renderer.renderers["video"] = this
        Config.mimeTypes = mimeTypes
        if (renderer is ComponentCallbacks2) {
            AppContext.get().registerComponentCallbacks(renderer)
        }
    }
}
