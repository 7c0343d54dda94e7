/*
 * Performs a deferred lookup: invoking it looks up a named entry on the context. Kind 0 uses the
 * default name, and any other kind uses the alternate name.
 */
package app.ranking

import android.content.Context
import app.lookup.lookupNamed
import kotlin.jvm.internal.Lambda

internal class ContextLookupLambda(
    private val context: Context,
    private val kind: Int,
) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> context.lookupNamed(LookupNames.defaultName)
            else -> context.lookupNamed(LookupNames.alternateName)
        }
}
