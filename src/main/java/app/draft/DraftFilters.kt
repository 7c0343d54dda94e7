package app.draft

import app.settings.SettingsStore
import app.settings2.AppSettings
import app.settings2.StageBranchingFlow
import app.settings2.toIntSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/** The teams the draft board is filtered to (stage 7 of the settings: draft-filter-teams); empty shows every pick. */
@Suppress("UNCHECKED_CAST")
val SettingsStore.draftFilterFlow: Flow<Set<Int>>
    get() = (settings as AppSettings).let { s ->
        (StageBranchingFlow(with(s) { s.context.dataStore }.data, s, 7) as Flow<Set<String>?>).map { it?.toIntSet() ?: emptySet() }
    }

suspend fun SettingsStore.draftFilter(): Set<Int> = withContext(dispatcher) { draftFilterFlow.first() }

suspend fun SettingsStore.saveDraftFilter(ids: Set<Int>) = withContext(dispatcher) { settings.settingsSetWriter(ids) }
