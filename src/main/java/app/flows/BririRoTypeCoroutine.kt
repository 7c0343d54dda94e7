package app.flows

import app.settings.BririRoFilterLambda
import app.settings.SettingsStore
import app.settings.saveBririRoFilter
import com.selterex.domain.model.config.BririRoFilter
import kotlinx.coroutines.CoroutineScope

suspend fun StartViewModel.bririRoTypeCoroutine(new: BririRoFilter.Type) {
  val config = appConfig
  // Returning here when the type matches skips a needless save.
  with(config) { if (new == loadBririRoFilter().type) return }

  // If the type changed, save the new settings
  val config2 = appConfig
  // The filter is loaded again so that copy keeps the other saved fields.
  val new2 = with(config2) { loadBririRoFilter().copy(type = new) }
  config2.saveBririRoFilter(new2)
}

private suspend fun SettingsStore.loadBririRoFilter() = BririRoFilterLambda(this)()

/** The stat-leaders type chosen in the top bar, saved in the view model's scope. */
class SelectBririRoType(
  private val type: BririRoFilter.Type,
  private val viewModel: StartViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = viewModel.bririRoTypeCoroutine(type)
}
