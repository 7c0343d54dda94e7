/*
 * Lets a suspend block be invoked with a Boolean it ignores.
 */
package app.settings

class BooleanSuspendWrapper(private val block: suspend () -> Unit) {

    suspend operator fun invoke(ignored: Boolean) {
        block()
    }
}
