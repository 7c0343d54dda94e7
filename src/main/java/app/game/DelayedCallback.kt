package app.game

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.delay

/**
 * Waits 300 ms, then hands the bitmap from [provider] and [context] to [onResult].
 */
suspend fun DelayedCallback(
    onResult: (Bitmap, Context) -> Unit,
    provider: () -> Bitmap,
    context: Context,
) {
    // The bitmap is taken only after the delay, not when the call starts.
    delay(300)
    onResult(provider(), context)
}
