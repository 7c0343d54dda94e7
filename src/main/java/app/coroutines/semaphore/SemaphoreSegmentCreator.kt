/*
 * Two-argument function object that builds a new SemaphoreSegment from an id and the previous
 * segment, passing 0 as the third argument, and presents itself as a reference to createSegment.
 */
package app.coroutines.semaphore

import kotlin.jvm.internal.FunctionReferenceImpl

object SemaphoreSegmentCreator : FunctionReferenceImpl(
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
