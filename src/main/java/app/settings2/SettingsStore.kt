package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import app.support.AppHelpers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Local-device preferences kept in the "appConfig" DataStore. */
class SettingsStore(
    internal val context: Context,
    private val serializer: LocalStore,
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SettingsRepository {
    /**
     * An unreadable file is replaced with empty preferences, so every key reads as absent instead
     * of the read failing.
     */
    internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "appConfig",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
    )

    /** Keys of the stored preferences. */
    private val hPreference = Preferences.Key<String>("h")
    /**
     * Each key's string is its stored name; renaming one leaves values saved under the old name
     * unreachable.
     */
    private val useLocalePreference = Preferences.Key<Boolean>("use-locale")
    private val appUpdateSincePreference = AppHelpers.createNamedKey("appUpdateSince")
    private val defaultMenuPreference = AppHelpers.createNamedKey("defaultMenu")
    private val appUpgradeAvailablePreference = Preferences.Key<Boolean>("appUpgradeAvailable")
    private val showReviewAppPreference = Preferences.Key<Boolean>("showReviewApp")
    private val dialogPreference = AppHelpers.createNamedKey("dialog")
    private val sheetPreference = AppHelpers.createNamedKey("sheet")
    private val gameListFilterConferencesPreference = Preferences.Key<Set<String>>("gameListFilterConferences")
    private val availableNewsTeamIdsPreference = Preferences.Key<Set<String>>("availableNewsTeamIds")
    private val showPlayerHeadshotsPreference = Preferences.Key<Boolean>("showPlayerHeadshots")
    private val appResetPreference = AppHelpers.createNamedKey("appReset")
    /**
     * Internal so readData, declared outside this class, can read this key.
     */
    internal val appInstalledDatePreference = Preferences.Key<Long>("appInstalledDate")
    private val showTeamNotificationPreference = Preferences.Key<Boolean>("showTeamNotification")
    private val shownAlertsPreference = Preferences.Key<Set<String>>("shownAlerts")
    private val migrationKeysPreference = Preferences.Key<Set<String>>("migrationKeys")
    private val appReviewShownPreference = Preferences.Key<Boolean>("appReviewShown")
    /**
     * Read by dataFlow; when nothing is stored, collectors receive null.
     */
    private val isPreference = Preferences.Key<String>("is")
    private val ebPreference = Preferences.Key<Boolean>("eb")

    /** A value derived from the stored preferences, updated whenever the store changes. */
    val dataFlow: Flow<String?> = context.dataStore.data.map { prefs -> prefs[isPreference] }
}
