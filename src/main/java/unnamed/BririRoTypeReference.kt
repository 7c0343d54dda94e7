/*
 * For each chosen BririRoFilter.Type, launches SelectBririRoType with that type and the view model
 * in the view model's scope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import app.flows.SelectBririRoType
import app.flows.StartViewModel
import com.selterex.domain.model.config.BririRoFilter
import kotlinx.coroutines.launch

class BririRoTypeReference(
    private val viewModel: StartViewModel,
) : Function1<BririRoFilter.Type, Unit> {
    override fun invoke(type: BririRoFilter.Type) {
        viewModel.viewModelScope.launch(block = SelectBririRoType(type, viewModel))
    }
}
