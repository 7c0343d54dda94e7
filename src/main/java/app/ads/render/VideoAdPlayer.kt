/*
 * Plays the first media file of a VAST document in an ExoPlayer drawn onto a TextureView and
 * relays the player's callbacks to every VideoAd in ads. playAd must run first, because it creates
 * the player on the main thread and registers this object as its listener. ExoPlayer then drives
 * loading, impression, pause and resume tracking, completion with end card or companion, error
 * mapping and video scaling. The flags vastLoading and impressionsTracked, along with each ad's
 * done, keep one-time events to a single firing.
 */
package app.ads.render

import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.TextureView
import androidx.core.view.isVisible
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import app.ads.log.Logger
import app.ads.tracking.firePixels
import app.ads.tracking.trackEvent
import com.adsbynimbus.NimbusError
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class VideoAdPlayer(
    val auctionId: String,
    val videoView: TextureView,
    val provider: VideoProvider,
    val mediaInfo: MediaInfo,
    val index: Int
) : Player.Listener {
    val scope = MainScope()
    var player: ExoPlayer? = null

    /**
     * Stays true from playAd until the first STATE_READY, so onVideoLoaded is sent once per load
     * and not after later seeks or buffering.
     */
    var vastLoading = false

    var vastJob: Job? = null

    var impressionJob: Job? = null

    val ads = mutableListOf<VideoAd>()
    var started = false

    /**
     * Switches onIsPlayingChanged from firing impressions on the first start to firing resume
     * events on later starts.
     */
    var impressionsTracked = false

    var videoSize: VideoSize? = null

    var position = 0L

    var duration = C.TIME_UNSET

    var currentIndex = 0

    var vastUrl: String? = null

    val matrix = Matrix()

    // media files of the document, streaming deliveries first
    val vastUrls = lazy { mediaInfo.ad?.inlineAd?.mediaFiles.orEmpty().sortedWith(StreamingFirstComparator()) }

    val exoPlayer = lazy { ExoPlayer.Builder(videoView.context).build() }

    fun playAd(mediaInfo: MediaInfo) {
        // Only the first entry after sorting is tried. With no media files, or a null url in that
        // entry, every ad gets error 15 and no player is created.
        val url = vastUrls.value.firstOrNull()?.url
        if (url == null) {
            Logger.log("trying to play video with no valid url")
            ads.forEach { it.onVideoError(mediaInfo, 15) }
        } else {
            Logger.log("loading vast $url")
            vastUrl = url
            vastLoading = true
            // player stays null until this job reaches its main-thread block, so it is still null
            // right after playAd returns; the player itself is only touched on Main.
            vastJob = scope.launch(Dispatchers.IO) {
                val mediaItem = MediaItem.fromUri(url)
                withContext(Dispatchers.Main) {
                    player = exoPlayer.value.apply {
                        addListener(this@VideoAdPlayer)
                        setVideoTextureView(videoView)
                        setMediaItem(mediaItem)
                        prepare()
                    }
                }
            }
            // re-apply the video transform when the view is laid out again
            videoView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                videoSize?.let { onVideoSizeChanged(it) }
            }
        }
    }

    fun capturePlayerState(): ExoPlayer? {
        // Returns null while there is no player or its duration is unknown. Inside apply,
        // currentPosition and duration refer to the player, whose values are copied into this
        // object.
        return player?.takeIf { it.duration != C.TIME_UNSET }?.apply {
            this@VideoAdPlayer.position = currentPosition
            this@VideoAdPlayer.duration = duration
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            if (impressionsTracked) {
                ads.forEach {
                    if (!it.done) {
                        trackEvent(it.vastDocument, TrackingEvent.resume, it.trackingMap())
                        it.setState(VideoAdTrackingState.RESUMED)
                    }
                }
            } else {
                capturePlayerState()
                ads.forEach {
                    // Only ads in state 2 get impression pixels, and the flag is set afterward
                    // whatever the states, so no ad gets impressions on a later start.
                    if (it.state == 2) {
                        val tracking = it.trackingMap()
                        val impressions = it.vastDocument.ad?.inlineAd?.impressions?.map { impression -> impression.value } ?: emptyList()
                        firePixels(tracking, impressions, "Impression")
                        it.track(VideoAdTrackingState.IMPRESSION)
                    }
                }
                impressionsTracked = true
            }
            // A new progress job starts each time playback starts and is cancelled when playback
            // stops.
            impressionJob = scope.launch { ads.forEach { it.trackProgress(this@VideoAdPlayer) } }
        } else {
            impressionJob?.cancel()
            if (impressionsTracked) {
                player?.let { player ->
                    if (player.playbackState == Player.STATE_READY) {
                        ads.forEach {
                            if (!it.done && it.state == 3) {
                                trackEvent(it.vastDocument, TrackingEvent.pause, it.trackingMap())
                                it.setState(VideoAdTrackingState.PAUSED)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onVolumeChanged(volume: Float) {
        // volume changes are not tracked
        if (scope.isActive) ads.forEach { }
    }

    override fun onPlaybackStateChanged(@Player.State state: Int) {
        when (state) {
            Player.STATE_ENDED -> {
                ads.forEach {
                    if (!it.done) {
                        var companionException: Throwable? = null

                        it.progressView.isVisible = false
                        it.skipButton.isVisible = false
                        it.overlayView.isVisible = false
                        it.done = true

                        // adding companion ad view
                        val tracking = it.trackingMap()
                        val companion = it.companion
                        val adView = it.adView
                        // Failures thrown here, by the inflate or the launch, are held in
                        // companionException so the loop still reaches completion tracking and the
                        // other ads. Failures inside the background render are reported from Main
                        // instead, in both cases only when the ad's state is not 5.
                        try {
                            if (companion.showEndCard) { // Show the end card
                                LayoutInflater.from(adView.context).inflate(R.layout.nimbus_endcard, adView, true)
                            } else companion.scope.launch(Dispatchers.IO) {
                                try {
                                    companion.render(adView, tracking, it)
                                } catch (t: Throwable) {
                                    withContext(Dispatchers.Main) {
                                        val error = NimbusError(4, "Error rendering companion ad", t)
                                        if (it.state != 5) it.onError(error)
                                    }
                                }
                            }
                        } catch (t: Throwable) {
                            companionException = t
                        }

                        // companion exception handling via callback
                        companionException?.let { exception ->
                            val error = NimbusError(4, "Error rendering companion ad", exception)
                            if (it.state != 5) it.onError(error)
                        }

                        it.track(VideoAdTrackingState.COMPLETED)

                        // resetting the player to rewind again to start after finishing
                        it.videoAdPlayer.player?.apply {
                            // If the rewind brings the player back to STATE_READY, vastLoading is
                            // already false, so no second load is reported.
                            seekTo(0)
                            playWhenReady = false
                        }
                    }
                }
            }
            Player.STATE_READY -> {
                if (vastLoading) ads.forEach { it.onVideoLoaded(mediaInfo) }
                vastLoading = false
            }
            Player.STATE_BUFFERING -> { }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Every ad receives the same mapped code: for example, 2004 gives 12, 6003 gives 5, and
        // any code outside the listed groups gives 11.
        ads.forEach {
            it.onVideoError(
                mediaInfo, when (error.errorCode) {
                    1003, 2001, 2002 -> 13
                    2004, 2005, 2006 -> 12
                    4003 -> 14
                    2003, 4004, 4005 -> 15
                    in 6000..6008 -> 5
                    else -> 11
                }
            )
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // scale the video to fit the view and center it
        val width = videoSize.width.toFloat()
        val height = videoSize.height.toFloat()
        // TextureView stretches the frame to the view's bounds, so the scale undoes that stretch
        // and applies the fit factor. For a 1920x1080 video in a 1080x1920 view, scale is 0.5625,
        // the scale factors are 1.0 and about 0.316, and the frame is shifted down about 656
        // pixels to center it.
        val scale = min(videoView.width / width, videoView.height / height)
        val transform = videoView.getTransform(matrix)
        transform.setScale(width / videoView.width * scale, height / videoView.height * scale)
        transform.postTranslate(
            (videoView.width - videoSize.width * scale) / 2f,
            (videoView.height - videoSize.height * scale) / 2f
        )
        videoView.setTransform(transform)
        this.videoSize = videoSize
    }
}
