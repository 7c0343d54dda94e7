/*
 * Configures a kotlinx Json builder so that decoding skips object keys with no matching property
 * instead of failing.
 */
package app.mraid

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.JsonBuilder

internal object JsonConfig : Lambda<Unit>(1), Function1<JsonBuilder, Unit> {
    override fun invoke(p1: JsonBuilder) {
        val `$this$Json` = p1
        `$this$Json`.ignoreUnknownKeys = true
        return Unit
    }
}
