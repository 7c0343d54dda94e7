package app.network.sync

import app.api.ScoresService
import app.storage.LocalStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ApiServices(val api: ScoresService, val localStore: LocalStore, kind: Int) {
    /**
     * This dispatcher is always Dispatchers.IO, whatever kind is passed.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
