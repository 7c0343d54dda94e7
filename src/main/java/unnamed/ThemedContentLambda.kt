/*
 * Renders MessageBar with the LocalAppTheme accent color and null or 0L for the other optional
 * arguments.
 */
package unnamed

import androidx.compose.runtime.Composer
import app.dispatch.MessageBar
import app.dispatch.MessageData
import app.theme.LocalAppTheme

/** Shows a [MessageData] using the theme's accent color. */
object ThemedContentLambda : Function3<MessageData, Composer, Int, Unit> {
    override fun invoke(
        message: MessageData,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When both bits of mask 6 are clear, records 4 if the message changed and 2 if not.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(message)) 4 else 2
        }
        // Skips only when bits 2 and 16 are set and bit 1 is clear. For example, changed 16 with
        // an unchanged message gives 18, so it skips while the composer is skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            MessageBar(
                message,
                null,
                true,
                null,
                0L,
                0L,
                composer.consume(LocalAppTheme).colors.accent,
                0L,
                0L,
                composer,
                dirty and 0xe or 0x180,
                442,
            )
        }
    }
}
