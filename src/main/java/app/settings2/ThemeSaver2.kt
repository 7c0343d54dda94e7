/*
 * Suspend action that writes a fixed theme to the AppSettings data store.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import com.selterex.domain.model.theme.Theme
import kotlinx.coroutines.CoroutineScope

/** Writes [theme] to the settings data store. */
internal class ThemeSaver2(
    private val theme: Theme,
    private val store: AppSettings,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The with block resolves context and dataStore against store, so the edit targets the
        // file of that store.
        with(store) { context.dataStore }.editWith(ThemeSaver(null, theme, store))
    }
}
