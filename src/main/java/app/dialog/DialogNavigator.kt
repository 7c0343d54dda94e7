/*
 * Keeps dialog entries on the navigator state's back stack. createDestination builds a
 * DialogDestination with fixed DialogSettings and shared content, and navigate pushes each given
 * entry in list order. popBackStack pops one entry, then completes the pending transitions of
 * entries queued after it.
 */
package app.dialog

import app.dispatch.NavBackStackEntry
import app.dispatch.NavDestination
import app.dispatch.NavigatorExtras
import app.dispatch.Navigator

import flow.ValueFlow

import window.DialogSettings

@Navigator.Name("dialog")
class DialogNavigator : Navigator<NavDestination>() {

    override fun createDestination(): NavDestination {
        val properties = DialogSettings(7, false, false)
        return DialogDestination(this, properties, ComposableSingletons.lambda)
    }

    override fun navigate(entries: List<NavBackStackEntry>, extras: NavigatorExtras?) {
        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            state().push(iterator.next())
        }
    }

    override fun popBackStack(entry: NavBackStackEntry, savedState: Boolean) {
        state().pop(entry, savedState)

        // Complete the transitions of every entry above the popped one.
        val indices = ((state().transitionsInProgress.flow as ValueFlow<*>).value as Iterable<*>).indexOf(entry)
        ((state().transitionsInProgress.flow as ValueFlow<*>).value as Iterable<*>).forEachIndexed { i, queuedEntry ->
            if (i > indices) {
                // If the popped entry is not in the transitions list, indexOf returns -1 and every
                // queued entry is marked complete.
                state().markTransitionComplete(queuedEntry as NavBackStackEntry?)
            }
        }
    }
}
