@file:JvmName("PreferenceWrites")

package app.settings2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** Stores [value] under [key], or removes the key when [value] is null. */
fun <T> setOrRemove(prefs: MutablePreferences, key: Preferences.Key<T>, value: T?) {
    if (value != null) prefs[key] = value else prefs.remove(key)
}

/** Runs one of the Java edit blocks (a SuspendLambda taking the MutablePreferences) as an edit. */
@Suppress("UNCHECKED_CAST")
suspend fun DataStore<Preferences>.editWith(block: Function2<*, *, *>): Preferences =
    edit(block as suspend (MutablePreferences) -> Unit)
