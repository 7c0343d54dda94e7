/*
 * Adds one row of the team-theme sheet per captured option to a LazyListScope, each keyed by the
 * option's id and followed by an unkeyed divider. Every row gets the view model and the callback.
 */
package app.dialog

import androidx.compose.foundation.lazy.LazyListScope
import app.torbelia.RosterItemLambda
import settings.SettingsOptionTheme
import app.settings.SettingsStoreEmpty
import settings.TeamThemeViewModel

/** The team-theme sheet's options (LazyListScope), each followed by a divider. */
class ThemeOptionsLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val lazy = value as LazyListScope
        // The first capture is iterated as SettingsOptionTheme values. The other captures are cast
        // inside the loop but are the same objects for every option.
        for (option in (firstCapture as Gb.b_2<*>) as Iterable<SettingsOptionTheme>) {
            val key = option.id
            val vm = secondCapture as TeamThemeViewModel
            val callback = thirdCapture as Function0<*>
            val item = RosterItemLambda(vm, option, callback, 10)
            lazy.item(key = key, content = f0.c_2(true, -470611995, item))
            // A divider follows every option, including the last.
            lazy.item(content = SettingsStoreEmpty.content)
        }
        return Unit
    }
}
