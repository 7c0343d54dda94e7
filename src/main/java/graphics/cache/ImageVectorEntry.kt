package graphics.cache

import w0.AlarmDatabase

/**
 * Pairs an [imageVector] with its [configFlags].
 */
internal data class ImageVectorEntry(
    val imageVector: AlarmDatabase,
    val configFlags: Int
)
