/*
 * Saves alert settings: the seen tips go onto the repository property first, then every value is
 * written through its data source.
 */
package app.settings

import com.selterex.domain.model.schedule.AlertInfoDialog
import com.selterex.domain.model.schedule.AlertInfoSheet

suspend fun SaveAlertSettingsTask(
    alertStore: SettingsRepository,
    seenTips: Set<Int>?,
    text: String?,
    switchValue: Boolean,
    secondSwitchValue: Boolean,
    alertInfoDialog: AlertInfoDialog?,
    alertInfoSheet: AlertInfoSheet?,
    selection: Set<Int>?,
    alertFlag: Boolean?
) {
            alertStore.seenTips = seenTips
            // toSet passes read-only copies to the save, so later changes to the caller's sets do
            // not alter what is saved; null stays null.
            val selectionCopy = selection?.toSet()
            val seenTipsCopy = seenTips?.toSet()
            // The sheet is passed before the dialog, the reverse of this function's parameter
            // order.
            alertStore.dataSource
                .saveAlertInfo(
                    alertInfoSheet,
                    alertInfoDialog,
                    text,
                    switchValue,
                    secondSwitchValue,
                    selectionCopy,
                    seenTipsCopy,
                    alertFlag
                )
}
