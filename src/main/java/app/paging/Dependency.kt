/*
 * Pairs a CoroutineJob with a reassignable SettingsDatabase subscriber that starts as null.
 */
package app.paging

import app.coroutines.semaphore.CoroutineJob
import app.firebase.SettingsDatabase

data class Dependency(
    val mutex: CoroutineJob,
    var subscriber: SettingsDatabase? = null
)
