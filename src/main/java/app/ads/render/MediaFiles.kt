/*
 * Wraps a list of MediaFile entries. The companion array holds the list serializer, which
 * MediaFilesSerializer reads at index 0.
 */
package app.ads.render

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = MediaFilesSerializer::class)
internal data class MediaFiles(
    val mediaFiles: List<MediaFile>
) {
    companion object {
        @JvmField
        val serializers: Array<KSerializer<List<MediaFile>>> = arrayOf(ListSerializer(MediaFile.serializer()))
    }
}
