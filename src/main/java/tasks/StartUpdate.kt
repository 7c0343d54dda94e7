/*
 * Suspending wrapper that hands its owner to UpdateOwner.startUpdate.
 */
package tasks

class StartUpdate(
    val owner: UpdateOwner
) {
    suspend fun run() {
        UpdateOwner.startUpdate(owner)
    }
}
