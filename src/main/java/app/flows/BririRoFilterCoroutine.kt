/*
 * Maps the chosen team selection onto the stored leaders filter and saves it only when it differs
 * from the current value.
 */
package app.flows

import app.settings.saveBririRoFilter
import app.stats.leaders.TeamSelection
import com.selterex.domain.model.config.BririRoFilter

suspend fun StartViewModel.bririRoFilterCoroutine(new: TeamSelection) {
  val new2: BririRoFilter.Filter = when (new) {
    TeamSelection.FBS -> BririRoFilter.Filter.FBS
    TeamSelection.FCS -> BririRoFilter.Filter.FCS
    TeamSelection.All -> BririRoFilter.Filter.All
  }

  // If the filter changed, save the new settings
  val config = appConfig
  // Returning early here skips the save when the filter is unchanged.
  with(config) { if (new2 == bririRoFilter().filter) return }
  val config2 = appConfig
  val new3 = with(config2) { bririRoFilter().copy(filter = new2) }
  config2.saveBririRoFilter(new3)
}
