package app.ads.render

import android.content.Context
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource

/** Creates a player using the given media source factory and fixed buffer durations. */
internal val instance: (Context, MediaSource.Factory) -> ExoPlayer = { context, factory ->
    ExoPlayer.Builder(context.applicationContext)
        .setMediaSourceFactory(factory)
        .setLoadControl(
            DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    /* minBufferMs = */7500,
                    /* maxBufferMs = */60000,
                    /* bufferForPlaybackMs = */1500,
                    /* bufferForPlaybackAfterRebufferMs = */7500,
                )
                .build(),
        )
        .build()
}
