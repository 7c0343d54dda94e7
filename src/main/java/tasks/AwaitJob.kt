/*
 * Suspends the caller on Suspensions.await with the held repository and null.
 */
package tasks

import suspensions.Suspensions

class AwaitJob(
    val repository: OddsUiState
) {
    suspend fun run() {
        Suspensions.await(repository, null)
    }
}
