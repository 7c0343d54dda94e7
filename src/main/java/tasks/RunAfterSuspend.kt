/*
 * Emits the item to the source, then disposes the optional handle, but only after emit returns.
 */
package tasks

import interaction.Item
import interaction.Source
import kotlinx.coroutines.DisposableHandle

class RunAfterSuspend(
    val source: Source,
    val item: Item,
    val onDone: DisposableHandle?
) {
    suspend fun run() {
        source.emit(item)
        onDone?.dispose()
    }
}
