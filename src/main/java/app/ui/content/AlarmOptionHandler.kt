/*
 * Adapts a two-argument callback into a one-argument listener, where resultType picks how the
 * value is cast and what is passed as the second argument. Types 0 and 1 pass the value as an
 * AlarmKey with a Game or Team target. Any other type unpacks a legend entry into its league id
 * and a LegendKey.
 */
package app.ui.content

import app.alarms.AlarmTarget
import app.legend.LegendEntryId
import app.legend.LegendItemId
import com.selterex.domain.model.alarm.AlarmKey
import com.selterex.domain.response.LegendKey

internal class AlarmOptionHandler(
    private val callback: (Any?, Any?) -> Any?,
    private val resultType: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (resultType) {
            0 -> {
                val result = value as AlarmKey
                callback.invoke(result, AlarmTarget.Game)
            }
            1 -> {
                val result = value as AlarmKey
                callback.invoke(result, AlarmTarget.Team)
            }
            else -> {
                val id = value as LegendItemId
                // A LegendItemId that is not a LegendEntryId is dropped silently, so the callback
                // is not invoked.
                val result = id as? LegendEntryId
                if (result != null) {
                    callback.invoke(result.leagueId, LegendKey(result.legendKey))
                }
            }
        }
    }
}
