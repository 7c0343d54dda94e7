/*
 * Adapts refresh into the suspend callback onEach expects, ignoring its value.
 */
package app.codec

class StartSyncContinuation(
    val syncer: ScheduleRepository2
) : suspend (Unit) -> Unit {
    override suspend fun invoke(value: Unit) {
        syncer.refresh()
    }
}
