/*
 * Loads one legend for a league once, when created, and exposes it as a state flow. The key and
 * league id come from saved state. The repository is queried on its own dispatcher, and the
 * matching legend's groups are mapped into LegendGroup and LegendEntry values. State stays null
 * until a non-empty legend arrives, or takes a message if the fetch returns null.
 */
package app.legend

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.codec.LegendFetch
import app.codec.LegendRepository
import com.selterex.domain.response.LegendKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.collections.immutable.toImmutableList

class LegendViewModel(
    savedStateHandle: SavedStateHandle,
    private val legendsRepository: LegendRepository,
) : ViewModel() {
    /**
     * A missing "key" or "leagueId", or a non-numeric leagueId, throws during construction.
     */
    val legendKey = LegendKey(savedStateHandle.get<String>("key")!!)
    val leagueId = savedStateHandle.get<String>("leagueId")!!.toInt()

    /**
     * Null means nothing loaded yet.
     */
    private val mutableState = MutableStateFlow(null as LegendState?)
    val State = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            val refresh = withContext(legendsRepository.dispatcher) {
                legendsRepository[LegendFetch(leagueId = leagueId)]
            }
            if (refresh != null) {
                // A missing legendKey entry or null sections yield an empty list; two groups of
                // three values become two LegendGroups of three entries each.
                val sections =
                    refresh.legends[legendKey]?.sections
                        ?.map { group ->
                            LegendGroup(
                                label = group.label,
                                items = group.values.map { item ->
                                    LegendEntry(
                                        label = item.label,
                                        description = item.description
                                    )
                                }
                            )
                        }
                        .orEmpty()
                // An empty legend leaves the current state untouched.
                if (sections.isNotEmpty()) {
                    mutableState.value = LegendState(
                        sections = sections.toImmutableList(),
                        emptyText = null
                    )
                }
            } else {
                val current = State.value
                // Only a null or section-less state takes the message, so loaded sections are
                // never overwritten.
                if (current == null || current.sections.isEmpty()) {
                    // With no prior state, an empty state is created to carry the message.
                    mutableState.value = (current ?: LegendState(
                        sections = emptyList<LegendGroup>().toImmutableList(),
                        emptyText = null
                    )).copy(emptyText = "Legend is currently unavailable")
                }
            }
        }
    }
}
