/*
 * Serializer object for VideoClicks; kotlinx.serialization derives its encoding and decoding from
 * the class's properties.
 */
package app.ads.render

import kotlinx.serialization.Serializer

@Serializer(forClass = VideoClicks::class)
internal object VideoClicksSerializer
