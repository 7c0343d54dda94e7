package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The tips (coach marks), each shown once and recorded in the stored [TipState]. */
@Serializable
enum class TeamEvent {
    @SerialName("m") Menu,
    @SerialName("f") ScheduleFilter,
    @SerialName("t") TeamLogo;

    companion object {
        fun totalCount() = entries.size
    }
}

/** The schedule's menu, the target of the menu and schedule-filter tips. */
object MenuTipTarget : Marker {
    override fun toString() = "Menu"
}
