package app.ui.games

import app.dispatch.NavBackStackEntry
import kotlin.jvm.internal.Ref

// Marks both flags and pops the given entry from the back stack.
class EntryCallbackLambda(val popped: Ref.BooleanRef, val destination: Ref.BooleanRef,
    val controller: SettingsDatabase, val stack: Boolean,
    val savedState: ArrayDeque<*>) : (NavBackStackEntry) -> Unit {
    override fun invoke(entry: NavBackStackEntry) {
        // Both flags are set before the pop, so they read true even if popEntryFromBackStack
        // throws.
        popped.element = true
        destination.element = true
        controller.popEntryFromBackStack(entry, stack, savedState)
    }
}
