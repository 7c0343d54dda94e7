package app.ui.games

import android.os.Bundle
import app.dispatch.NavBackStackEntry
import kotlin.jvm.internal.Ref

// Adds the entry to the back stack together with the entries from the cursor up to it,
// then moves the cursor past it.
class BackStackSublistLambda(
    val navigated: Ref.BooleanRef, val entries: ArrayList<NavBackStackEntry>,
    val cursor: Ref.IntRef, val builder: SettingsDatabase,
    val stack: Bundle,
) : (NavBackStackEntry) -> Unit {
    override fun invoke(entry: NavBackStackEntry) {
        navigated.element = true
        // An entry that is not in entries adds an empty list and leaves the cursor unchanged.
        val index = entries.indexOf(entry)
        val list = if (index != -1) {
            // This is a view of entries, not a copy. index must be at least cursor.element,
            // otherwise subList throws.
            val list = entries.subList(cursor.element, index + 1)
            cursor.element = index + 1
            list
        } else emptyList()
        builder.addEntryToBackStack(entry.destination, stack, entry, list)
    }
}
