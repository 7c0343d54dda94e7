/*
 * Serializer object for Creative; kotlinx.serialization derives its encoding and decoding from the
 * class's properties.
 */
package app.ads.render

import kotlinx.serialization.Serializer

@Serializer(forClass = Creative::class)
internal object CreativeSerializer
