package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the graph hands to repositories and stores for their disk and network work. */
object DispatcherModule {
    fun provideDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
