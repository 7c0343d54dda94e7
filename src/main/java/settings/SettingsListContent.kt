/*
 * Builds the whole settings screen as lazy list items, grouped under section headers from
 * appearance down to the disclaimer. The class is itself a (LazyListScope) -> Unit, so an instance
 * can be handed straight to a lazy list as its content. invoke reads the settings object and wires
 * each row to one of the callbacks or states held in the constructor. Preference rows go through
 * PreferenceItemContent by index and link rows through SettingsItem. Rows whose availability flag
 * is false are left out together with their divider.
 */
package settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.sports.schedules.scores.basketball.women.wnba.R

/**
 * In invoke, each (Boolean) -> Unit callback is paired with the toggle index it serves. Mode, TV
 * and radio take their own callback types because PreferenceItemContent casts the callback per
 * row.
 */
class SettingsListContent(
    val settings: SettingsState,
    val modeCallback: ModeSelectedCallback,
    val themeAction: () -> Unit,
    val keepScreenOnCallback: (Boolean) -> Unit,
    val hideScoresCallback: (Boolean) -> Unit,
    val longNamesCallback: (Boolean) -> Unit,
    val logosCallback: (Boolean) -> Unit,
    val headshotsCallback: (Boolean) -> Unit,
    val weatherCallback: (Boolean) -> Unit,
    val oddsCallback: (Boolean) -> Unit,
    val lockPortraitCallback: (Boolean) -> Unit,
    val tvCallback: ChannelSelectedCallback,
    val radioCallback: ChannelSelectedCallback,
    val timeZoneAction: () -> Unit,
    val feedbackAction: () -> Unit,
    val clearNotificationsState: MutableState<Boolean>,
    val clearCacheState: MutableState<Boolean>,
    val manageSubscriptionAction: () -> Unit,
    val rateAction: () -> Unit,
    val shareAction: () -> Unit,
    val appAction: AppLinkActionCallback,
    val termsAction: () -> Unit,
    val privacyPolicyAction: () -> Unit,
) : (LazyListScope) -> Unit {
        /**
         * Rows get string keys so the list can track them as optional rows come and go. Dividers
         * are added without keys and fall back to position-based keys.
         */
        override fun invoke(scope: LazyListScope) {
            // Appearance section
            scope.item(key = "header-appearance") {
                SectionHeader(
                    headerText = stringResource(R.string.settings_appearance_subheader)
                )
            }

            scope.item(key = "mode") {
                // Index 3 is the dark mode chooser in PreferenceItemContent, so the callback
                // passed here must be a ModeSelectedCallback.
                PreferenceItemContent(
                    settings = settings,
                    index = 3,
                    onChanged = modeCallback
                )
            }

            // Theme section
            scope.item(key = "header-theme") {
                SectionHeader(headerText = stringResource(R.string.settings_theme_subheader))
            }

            scope.item(key = "theme") {
                // The current theme name is formatted into the title string.
                SettingsItem(ArrowRightBadged(stringResource(R.string.pref_theme_title, settings.theme)),
                    action = themeAction)
            }

            // General section
            scope.item(key = "header-preferences") {
                SectionHeader(headerText = stringResource(R.string.settings_general_subheader))
            }

            scope.item(key = "keep-screen-on") {
                PreferenceItemContent(
                    settings = settings,
                    index = 4,
                    onChanged = keepScreenOnCallback
                )
            }

            // Each divider is emitted just before the row it separates, so when an optional row
            // below is hidden its divider goes too and no doubled lines appear.
            scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
            scope.item(key = "hide-scores") {
                PreferenceItemContent(
                    settings = settings,
                    index = 5,
                    onChanged = hideScoresCallback
                )
            }

            // The availability flags are checked while the list is built, not inside an item, so a
            // false flag removes the row instead of leaving an empty slot.
            if (settings.longTeamNamesSettingAvailable) {
                scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
                scope.item(key = "long-names") {
                    PreferenceItemContent(
                        settings = settings,
                        index = 6,
                        onChanged = longNamesCallback
                    )
                }
            }

            if (settings.logoSettingAvailable) {
                scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
                scope.item(key = "logos") {
                    PreferenceItemContent(
                        settings = settings,
                        index = 7,
                        onChanged = logosCallback
                    )
                }
            }

            if (settings.headshotsSettingAvailable) {
                scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
                scope.item(key = "headshots") {
                    PreferenceItemContent(
                        settings = settings,
                        index = 8,
                        onChanged = headshotsCallback
                    )
                }
            }

            if (settings.weatherSettingAvailable) {
                scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
                scope.item(key = "weather") {
                    PreferenceItemContent(
                        settings = settings,
                        index = 9,
                        onChanged = weatherCallback
                    )
                }
            }

            scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
            // Index 10 has no branch of its own in PreferenceItemContent. It reaches the else
            // branch, which is the odds toggle.
            scope.item(key = "odds") {
                PreferenceItemContent(
                    settings = settings,
                    index = 10,
                    onChanged = oddsCallback
                )
            }

            // Lock portrait uses index 0 even though it comes after odds on screen. The order of
            // the items here, not the index, sets the display order.
            if (settings.lockPortraitSettingAvailable) {
                scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
                scope.item(key = "lock-portrait") {
                    PreferenceItemContent(
                        settings = settings,
                        index = 0,
                        onChanged = lockPortraitCallback
                    )
                }
            }

            scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
            // TV is always shown and radio only when flagged. Both pass a ChannelSelectedCallback
            // to match the cast in their branch.
            scope.item(key = "tv") {
                PreferenceItemContent(
                    settings = settings,
                    index = 1,
                    onChanged = tvCallback
                )
            }

            if (settings.radioSettingAvailable) {
                scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
                scope.item(key = "radio") {
                    PreferenceItemContent(
                        settings = settings,
                        index = 2,
                        onChanged = radioCallback
                    )
                }
            }

            scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
            scope.item(key = "time-zone") {
                // A null timeZone becomes an empty string, so the format argument is never null.
                SettingsItem(ArrowRightBadged(stringResource(R.string.pref_time_zone_title, settings.timeZone.orEmpty())),
                    action = timeZoneAction)
            }

            // Help section
            scope.item(key = "header-help") {
                SectionHeader(headerText = stringResource(R.string.settings_help_subheader))
            }

            scope.item(key = "feedback") {
                SettingsItem(ArrowRight(title = stringResource(R.string.action_feedback)),
                    action = feedbackAction)
            }

            scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
            scope.item(key = "clear-notifications") {
                // Both reset rows get MutableState objects owned by the caller rather than state
                // created here.
                ResetActionsItem(state = clearNotificationsState, title = stringResource(R.string.pref_clear_notifications))
            }

            scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
            scope.item(key = "clear-cache") {
                ResetActionsItem(state = clearCacheState, title = stringResource(R.string.pref_reset_app))
            }

            // Manage subscription is the only flag-gated row outside the General section.
            if (settings.manageSubscriptionSettingAvailable) {
                scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
                scope.item(key = "manage-subscription") {
                    SettingsItem(
                        ArrowRight(title = stringResource(R.string.pref_manage_subscription_title)),
                        action = manageSubscriptionAction
                    )
                }
            }

            // Sharing section
            scope.item(key = "header-sharing") {
                SectionHeader(headerText = stringResource(R.string.settings_sharing_subheader))
            }

            // Rate and theme use the badged arrow item, while feedback, share and manage
            // subscription use the plain ArrowRight.
            scope.item(key = "rate") {
                SettingsItem(ArrowRightBadged(stringResource(R.string.pref_rate_title)),
                    action = rateAction)
            }

            scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
            scope.item(key = "share") {
                SettingsItem(ArrowRight(title = stringResource(R.string.action_share)),
                    action = shareAction)
            }

            // Other section
            scope.item(key = "header-other") {
                SectionHeader(headerText = stringResource(R.string.settings_other_subheader))
            }

            // Each other app is keyed "app-" plus its id, so ids must be unique within the list,
            // as lazy list keys must be. Dividers go only between apps: with three apps the output
            // is app, divider, app, divider, app. An empty list leaves the Other header with no
            // rows under it.
            settings.otherApps.forEachIndexed { index, item ->
                scope.item(key = "app-${item.id}") {
                    OtherAppItem(action = appAction, app = item)
                }
                if (index != settings.otherApps.lastIndex) {
                    scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
                }
            }

            // Legal section
            scope.item(key = "header-legal") {
                SectionHeader(headerText = stringResource(R.string.settings_legal_subheader))
            }

            scope.item(key = "terms") {
                // Legal rows pass the title straight to SettingsItem instead of wrapping it in an
                // ArrowRight.
                SettingsItem(title = stringResource(R.string.pref_terms_title),
                    action = termsAction)
            }

            scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
            scope.item(key = "privacy-policy") {
                SettingsItem(title = stringResource(R.string.pref_privacy_policy_title),
                    action = privacyPolicyAction)
            }

            // Scores App section
            scope.item(key = "scores-app") {
                SectionHeader(headerText = stringResource(R.string.settings_scores_app_subheader))
            }

                // The disclaimer receives the whole settings object rather than a single field.
                scope.item(key = "disclaimer") {
                    DisclaimerItem(settings = settings)
                }
                // Add a final divider at the end of list
                scope.item { Divider(modifier = Modifier.fillMaxWidth()) }
        }
    }
