/*
 * Keeps device-local app preferences in one Preferences DataStore file and serves them to
 * SettingsRepository as flows, one-shot reads and writes. Reads either map the data flow directly,
 * or pick a key by a number through StoreValueFlow and valueAt, or go through reader functions
 * given this store. One-shot reads take first() of the data flow, so they see only the current
 * snapshot, while dataFlow and hasLoadedFlow stay live. Writes run as DataStore edit transactions
 * or through editWith with saver objects. The class's own methods don't switch to dispatcher, but
 * readData and readSettings do.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.storage.LocalStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import androidx.datastore.preferences.core.edit
import com.selterex.domain.model.schedule.AlertInfoDialog
import com.selterex.domain.model.schedule.AlertInfoSheet

/** Local-device preferences kept in the "appConfig" DataStore. */
@Suppress("UNCHECKED_CAST")
class SettingsStore(
    internal val context: Context,
    internal val serializer: LocalStore,
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SettingsRepository {
    /**
     * If the "appConfig" file can't be parsed, ReplaceFileCorruptionHandler replaces it with empty
     * preferences, so every key then reads as null and the read doesn't fail.
     */
    internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "appConfig",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
    )

    /** Keys of the stored preferences. */
    @JvmField internal val hPreference = booleanPreferencesKey("h")
    /**
     * The strings are the names kept in the file; renaming one leaves earlier values under the old
     * name, where no key here reads them.
     */
    @JvmField internal val useLocalePreference = booleanPreferencesKey("use-locale")
    @JvmField internal val appUpdateSincePreference = stringPreferencesKey("appUpdateSince")
    @JvmField internal val defaultMenuPreference = stringPreferencesKey("defaultMenu")
    @JvmField internal val appUpgradeAvailablePreference = booleanPreferencesKey("appUpgradeAvailable")
    @JvmField internal val showReviewAppPreference = booleanPreferencesKey("showReviewApp")
    @JvmField internal val dialogPreference = stringPreferencesKey("dialog")
    @JvmField internal val sheetPreference = stringPreferencesKey("sheet")
    @JvmField internal val gameListFilterConferencesPreference = stringSetPreferencesKey("gameListFilterConferences")
    @JvmField internal val availableNewsTeamIdsPreference = stringSetPreferencesKey("availableNewsTeamIds")
    @JvmField internal val showPlayerHeadshotsPreference = booleanPreferencesKey("showPlayerHeadshots")
    @JvmField internal val appResetPreference = stringPreferencesKey("appReset")
    /**
     * Read by readData; when that returns null, installDate passes the current time to
     * SaveLongValue.
     */
    @JvmField internal val appInstalledDatePreference = longPreferencesKey("appInstalledDate")
    @JvmField internal val showTeamNotificationPreference = booleanPreferencesKey("showTeamNotification")
    /**
     * Written directly by removeChannels and read at valueAt index 16.
     */
    @JvmField internal val shownAlertsPreference = stringSetPreferencesKey("shownAlerts")
    @JvmField internal val migrationKeysPreference = stringSetPreferencesKey("migrationKeys")
    @JvmField internal val appReviewShownPreference = longPreferencesKey("appReviewShown")
    /**
     * Read and written directly by lastReviewView and saveReviewView.
     */
    @JvmField internal val appReviewViewedPreference = longPreferencesKey("appReviewViewed")
    /**
     * Backs dataFlow.
     */
    @JvmField internal val isPreference = longPreferencesKey("is")
    /**
     * Read directly by expandableBannerShown.
     */
    @JvmField internal val ebPreference = longPreferencesKey("eb")

    /** A value derived from the stored preferences, updated whenever the store changes. */
    override val dataFlow: Flow<Long?> = context.dataStore.data.map { prefs -> prefs[isPreference] }
    /** The value each index of StoreValueFlow reads from a snapshot. */
    internal fun valueAt(prefs: Preferences, index: Int): Any? = when (index) {
        // Indexes 0 and 1 both return the sheet text. Any index not listed, including negative
        // ones and 17 upward, falls to else and returns appReviewShown. Callers pass bare numbers,
        // so reordering these branches changes what they read; for example, hasLoadedFlow passes
        // 10 and so emits showTeamNotification values.
        0, 1 -> prefs[sheetPreference]
        2 -> prefs[dialogPreference]
        3 -> prefs[defaultMenuPreference]
        4 -> prefs[appUpgradeAvailablePreference]
        5 -> prefs[showReviewAppPreference]
        6 -> prefs[appUpdateSincePreference]
        7 -> prefs[appInstalledDatePreference]
        8 -> prefs[showPlayerHeadshotsPreference]
        9 -> prefs[hPreference]
        10 -> prefs[showTeamNotificationPreference]
        11 -> prefs[useLocalePreference]
        12 -> prefs[appResetPreference]
        13 -> prefs[availableNewsTeamIdsPreference]
        14 -> prefs[gameListFilterConferencesPreference]
        15 -> prefs[migrationKeysPreference]
        16 -> prefs[shownAlertsPreference]
        else -> prefs[appReviewShownPreference]
    }

    /** Whether the remove-ads purchase was verified; absent reads as not paid. */
    override val hasLoadedFlow: Flow<Boolean?> = StoreValueFlow(context.dataStore.data, this, 10) as Flow<Boolean?>

    /**
     * These return whatever SetChannelEnabled and ReloadChannels return for this store.
     */
    override suspend fun setEnabled(enabled: Boolean) = SetChannelEnabled(this, enabled)

    /** The server's showHiddenFeatures, kept as "h". */
    override suspend fun hasSeenTip(): Boolean? = StoreValueFlow(context.dataStore.data, this, 9).first() as Boolean?

    override suspend fun setHiddenFeatures() = ReloadChannels(this)

    /** The news team ids the server makes available. */
    override suspend fun getUsedTips(): Set<String>? = StoreValueFlow(context.dataStore.data, this, 13).first() as Set<String>?

    /** The server time of the last app refresh, sent back as updatedSince. */
    override suspend fun getTeamName(): String? = SettingsLabelReader(this) as String?

    override suspend fun saveSeenTip(serverTime: String) {
        // The saver is built from this store, the value and null; the saves further down follow
        // the same pattern with other saver classes.
        context.dataStore.editWith(TextSaverC(this, serverTime, null))
    }

    /**
     * Readers return an untyped result that is cast here: null passes the nullable cast, while a
     * value of another type throws ClassCastException.
     */
    override suspend fun getFlag(): Boolean? = SettingsEntryReader(this) as Boolean?

    override suspend fun getTeam(): Boolean? = SettingsValueReader(this) as Boolean?

    override suspend fun getSavedKeys(): Set<String>? = SettingsIndexReader(this) as Set<String>?

    override suspend fun loadChannelSettings(): Set<String>? = getSavedKeys()

    /**
     * The set goes unchanged to SetSaver through editWith.
     */
    override suspend fun clearChannelSettings(set: Set<String>) {
        context.dataStore.editWith(SetSaver(this, set, null))
    }

    /**
     * Same cast rule as getFlag.
     */
    override suspend fun loadChannels(): Set<String>? = SettingsCountReader(this) as Set<String>?

    override suspend fun removeChannels(set: Set<String>) {
        // Replaces the whole stored set in one transaction; an empty set is stored as empty rather
        // than removed.
        context.dataStore.edit { it[shownAlertsPreference] = set }
    }

    override suspend fun saveAlertInfo(
        sheet: AlertInfoSheet?,
        dialog: AlertInfoDialog?,
        initialScreen: String?,
        upgradeAvailable: Boolean,
        showReviewApp: Boolean,
        conferenceIds: Set<Int>?,
        newsTeamIds: Set<Int>?,
        showPlayerHeadshots: Boolean?,
    ) {
        // These are two separate editWith calls, so a collector of the data flow can see the first
        // write alone, and if the second call throws, the first stays written.
        context.dataStore.editWith(SaveFilterSettings(this, initialScreen, upgradeAvailable, showReviewApp, conferenceIds, newsTeamIds, showPlayerHeadshots, null))
        // Dialog and sheet are encoded only when non-null, and a null one is passed as null; the
        // dialog comes before the sheet here.
        context.dataStore.editWith(SaveTwoStrings(this, dialog?.let { serializer.encode(it) }, sheet?.let { serializer.encode(it) }, null))
    }

    /**
     * The result type is inferred from LoadAlertSheetCached, with no cast.
     */
    override suspend fun loadSheet() = LoadAlertSheetCached(this)

    /**
     * Same cast rule as getFlag.
     */
    override suspend fun loadDialog(): String? = LoadGameData(this) as String?

    override fun decodeDialog(json: String): AlertInfoDialog? = serializer.decode<AlertInfoDialog>(json)

    /** When the app was first started, epoch ms; stored on the first read. */
    override suspend fun installDate(): Long =
        readData() ?: System.currentTimeMillis().also { context.dataStore.editWith(SaveLongValue(this, it, null)) }

    /**
     * Index 3 in valueAt is defaultMenuPreference.
     */
    override suspend fun initialScreen(): String? = StoreValueFlow(context.dataStore.data, this, 3).first() as String?

    override suspend fun appReset(): String? = StoreValueFlow(context.dataStore.data, this, 12).first() as String?

    override suspend fun saveAppReset(key: String) {
        context.dataStore.editWith(TextSaverB(this, key, null))
    }

    /**
     * Reads through SettingsColorReader, and saveReviewRequest writes through LongValueSaverA.
     */
    override suspend fun lastReviewRequest(): Long? = SettingsColorReader(this) as Long?

    override suspend fun saveReviewRequest(time: Long) {
        context.dataStore.editWith(LongValueSaverA(this, time, null))
    }

    /**
     * Index 8 is showPlayerHeadshotsPreference, which is null until something has written it.
     */
    override suspend fun showPlayerHeadshots(): Boolean? = StoreValueFlow(context.dataStore.data, this, 8).first() as Boolean?

    /** When the Play review flow last completed, epoch ms. */
    override suspend fun lastReviewView(): Long? = context.dataStore.data.map { it[appReviewViewedPreference] }.first()

    /**
     * Overwrites the previous time, and lastReviewView reads it back.
     */
    override suspend fun saveReviewView(time: Long) {
        context.dataStore.edit { it[appReviewViewedPreference] = time }
    }

    /**
     * The time goes to LongValueSaverC through editWith.
     */
    override suspend fun saveInterstitialShown(time: Long) {
        context.dataStore.editWith(LongValueSaverC(this, time, null))
    }

    /** The draft filters this store held before they moved to the settings DataStore. */
    override suspend fun loadHeadToHeadRowsForSet(): Set<String>? =
        context.dataStore.data.map { it[stringSetPreferencesKey("draftFilters")] }.first()

    /**
     * Same pattern as saveInterstitialShown, with LongValueSaverB.
     */
    override suspend fun saveExpandableBannerShown(time: Long) {
        context.dataStore.editWith(LongValueSaverB(this, time, null))
    }

    /**
     * Null until a value has been written under "eb".
     */
    override suspend fun expandableBannerShown(): Long? = context.dataStore.data.map { it[ebPreference] }.first()
}

/** Passes on one value of [store] (see SettingsStore.valueAt) from each snapshot. */
fun StoreValueFlow(data: Flow<Preferences>, store: SettingsStore, index: Int): Flow<Any?> =
    data.map { store.valueAt(it, index) }
