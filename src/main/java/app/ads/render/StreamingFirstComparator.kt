/*
 * Orders media files so streaming deliveries sort before all others.
 */
package app.ads.render

internal class StreamingFirstComparator : Comparator<MediaFile> {
    override fun compare(a: MediaFile, b: MediaFile) = compareValues(b.delivery == "streaming", a.delivery == "streaming")
}
