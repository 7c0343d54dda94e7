package app.codec

import app.remote.ApiService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DataSource(val api: ApiService) {
    /**
     * IO pool, so blocking calls run off the calling thread.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
