/*
 * Builds a SemaphoreSegment from an id and an optional previous segment, with 0 as third argument;
 * the object also acts as a two-argument function reference naming createSegment on
 * SemaphoreFunctions.
 */
package app.coroutines.semaphore

import kotlin.jvm.internal.FunctionReferenceImpl

object SemaphoreSegmentFactory : FunctionReferenceImpl(
    2,
    SemaphoreFunctions::class.java,
    "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    1
), (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        val segmentSize = SemaphoreFunctions.segmentSize
        return SemaphoreSegment(id, prev, 0)
    }
}
