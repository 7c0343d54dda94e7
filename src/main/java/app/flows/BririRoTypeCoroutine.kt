package app.flows

import app.settings.SaveBririRoFilter
import com.selterex.domain.model.config.BririRoFilter
import kotlinx.coroutines.withContext

suspend fun StartViewModel.bririRoTypeCoroutine(new: BririRoFilter.Type) {
  val config = appConfig
  // Returning here when the type matches skips a needless save.
  with(config) { if (new == loadBririRoFilter().type) return }

  // If the type changed, save the new settings
  val config2 = appConfig
  // The filter is loaded again so that copy keeps the other saved fields.
  val new2 = with(config2) { loadBririRoFilter().copy(type = new) }
  withContext(config2.dispatcher, SaveBririRoFilter(config2, new2, null))
}
