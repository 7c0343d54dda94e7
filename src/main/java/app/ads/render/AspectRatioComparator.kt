package app.ads.render

import java.util.Comparator
import kotlin.math.abs

internal class AspectRatioComparator(
    private val targetAspect: Float,
    private val targetWidth: Int,
    private val targetHeight: Int,
) : Comparator<CompanionAd?> {
    // A lower score is a better match: the aspect ratio error is added to the
    // scale error, each taken as an absolute value.
    private val CompanionAd.score: Float
        get() = abs(width.toFloat() / height - targetAspect) + mediaAspectRatioError(targetWidth, targetHeight)

    /**
     * A null element throws. Ties keep their input order because sortedWith is stable. Example: a
     * 600x500 companion against a 300x250 target scores 0 + 1 + 1 = 2.
     */
    override fun compare(o1: CompanionAd?, o2: CompanionAd?) = compareValues(o1!!.score, o2!!.score)
}
