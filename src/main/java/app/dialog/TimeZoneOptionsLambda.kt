/*
 * Adds one row of the time-zone sheet per captured zone to a LazyListScope, followed by an unkeyed
 * divider. Each row gets the view model and the callback.
 */
package app.dialog

import androidx.compose.foundation.lazy.LazyListScope
import app.torbelia.RosterItemLambda
import app.settings.TimeZoneEmpty
import settings.TimeZoneOption
import settings.TimeZoneViewModel

/** The time-zone sheet's zones (LazyListScope), each followed by a divider. */
class TimeZoneOptionsLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val lazy = value as LazyListScope
        for (zone in (firstCapture as Gb.b_2<*>) as Iterable<TimeZoneOption>) {
            var key = zone.id
            // A zone without an id gets the fixed key "time-zone-default". Keys must be unique, so
            // a second zone without an id would throw a duplicate-key error.
            if (key == null) {
                key = "time-zone-default"
            }
            val vm = secondCapture as TimeZoneViewModel
            val callback = thirdCapture as Function0<*>
            val item = RosterItemLambda(vm, zone, callback, 11)
            lazy.item(key = key, content = f0.c_2(true, -1291121630, item))
            // A divider follows every zone, including the last.
            lazy.item(content = TimeZoneEmpty.content)
        }
        return Unit
    }
}
