/*
 * Collects the owner's event flow into a new EventCollector built from three empty object refs,
 * the owner and 3; run suspends while the flow is collected.
 */
package tasks

import flows.EventCollector
import kotlin.jvm.internal.Ref

class CollectJob(
    val owner: StateOwner
) {
    suspend fun run() {
        owner.eventSource.events.collect(
            EventCollector(
                Ref.ObjectRef<Any?>(),
                Ref.ObjectRef<Any?>(),
                Ref.ObjectRef<Any?>(),
                owner,
                3
            )
        )
    }
}
