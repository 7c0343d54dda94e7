/*
 * Suspending wrapper that hands its owner to UpdateOwner.stopUpdate.
 */
package tasks

class StopUpdate(
    val owner: UpdateOwner
) {
    suspend fun run() {
        UpdateOwner.stopUpdate(owner)
    }
}
