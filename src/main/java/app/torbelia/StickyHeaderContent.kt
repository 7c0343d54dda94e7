/*
 * Maps an integer kind to one composable call, so that a single Function4 class can serve many
 * kinds of list content. Kinds 0 through 18 each have their own branch, and every other value
 * falls to a last branch. Each instance keeps one source object, and each branch casts it to the
 * type that branch expects, so a source of the wrong type throws ClassCastException only when
 * invoke runs. Every branch except those for kinds 4 and 5 skips its work through the same flag
 * test. Every branch returns Unit.
 */
package app.torbelia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.scores.ui.ScheduleUiKt
import app.scores.ui.ScreenComponentsKt
import app.draft.DraftRoundItem
import app.draft.DraftScreenKt
import app.talbevel.DraftPickContent
import app.talbevel.DraftPickViewModel
import app.ads.AppUiHelpers
import app.schedule2.HeaderItem
import app.support.AppHelpers
import injection.ViewModelFactories
import injuries.InjuryPanelState
import innings.InningContent
import matchup.LabelPairHolder
import matchup.MatchupInfo
import matchup.MatchupState
import app.baseball.model.Drive2
import app.baseball.model.Inning2
import app.baseball.model.Period
import app.baseball.model.PlaysUtils
import plays.TeamHeaderData
import schedule.ScheduleEntry
import schedule.ScheduleHeader
import app.scores.ui2.InningItem
import app.scores.ui2.PeriodItem
import app.stats.leaders.ScreenLambda
import shared.CoroutineUtils
import shared.LegendsSource
import app.support2.Helpers
import stats.StatsSection
import status.StateInfo
import app.boxscore.TeamNamesHeader
import teamstats.TeamStatsComposables
import teamstats.TeamStatsRowData

/**
 * The source and kind values are fixed when the instance is built, so the pair has to match before
 * invoke is ever called.
 */
class StickyHeaderContent(@JvmField val source: Any?, @JvmField val kind: Int) : Function4<Any?, Any?, Composer, Int, Any?> {
    // The content is skipped when the change flags mark it unchanged and the composer may skip.
    override fun invoke(item: Any?, index: Any?, composer: Composer, flags: Int): Any? {
        when (kind) {
            0 -> {
                // Masking with 0x81 keeps bits 0x80 and 0x01, so flags 0x80 gives 128 and a
                // skipping composer jumps to the group end, while flags 0x81 gives 129 and the
                // header row is rendered.
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    CoroutineUtils.renderHeaderRow(source as Header, composer, 0)
                }
                return Unit
            }
            1 -> {
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ScheduleUiKt.renderLabel(null, (source as ScheduleHeader).title, composer, 0, 1)
                }
                return Unit
            }
            2 -> {
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 2 needs a ScheduleEntry, while kind 1 needs a ScheduleHeader, so the
                    // two schedule kinds take different source objects.
                    StatsSection(source as ScheduleEntry, composer, 0)
                }
                return Unit
            }
            3 -> {
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val data = source as TeamStatsRowData
                    // Only statA and statB of the row data reach TeamStatsRow.
                    TeamStatsComposables.TeamStatsRow(data.statA, data.statB, composer, 0)
                }
                return Unit
            }
            4 -> {
                // The index argument must be a Number, and its Int value becomes the lambda's
                // first argument; any other type throws ClassCastException.
                val page = (index as Number).toInt()
                // Kind 4 does no skip test of its own and instead passes derived flags. For
                // example, flags 48 gives 48 shr 3 = 6, and 6 and 14 = 6, while flags 17 gives 2,
                // and 2 and 14 = 2.
                val pageFlags = flags shr 3 and 0xe
                val lambda = source as ComposableLambda
                lambda.invoke(page, composer, pageFlags)
                return Unit
            }
            5 -> {
                // Group keys of the inlined view model lookup.
                composer.startReplaceableGroup(1890788296)
                // Without a ViewModelStoreOwner in the composition, this branch throws
                // IllegalStateException instead of rendering.
                val viewModelStoreOwner = LocalViewModelStoreOwner.getCurrent(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ViewModelFactories.create(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                // An owner that provides default factories also provides default creation extras;
                // every other owner gets CreationExtras.Empty.
                val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val viewModel = ScreenComponentsKt.createViewModelFor(DraftPickViewModel::class.java, viewModelStoreOwner, factory, creationExtras, composer)
                // Both groups close in reverse order of opening, and before the screen is
                // composed, because start and end calls on the composer must balance.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Kind 5 has no flag test, so DraftPickScreen is called on every invocation. Its
                // source is checked only as a Function2 at runtime, because generic arguments are
                // erased.
                DraftPickContent.DraftPickScreen(viewModel as DraftPickViewModel, source as Function2<Any?, Any?, Unit>, composer, 0)
                return Unit
            }
            6 -> {
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    DraftScreenKt.RoundHeader(source as DraftRoundItem, composer, 0)
                }
                return Unit
            }
            7 -> {
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The panel state is wrapped in a ScreenLambda and passed with a fixed key
                    // through f0.d_2.e, and the result becomes renderCard's second argument.
                    AppHelpers.renderCard(null, f0.d_2.e(767019283, ScreenLambda(source as InjuryPanelState, 10), composer), composer, 48)
                }
                return Unit
            }
            8 -> {
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    LegendsSource.render(source as MatchupState, composer, 0)
                }
                return Unit
            }
            9 -> {
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    CoroutineUtils.renderDetails(source as MatchupInfo, composer, 0)
                }
                return Unit
            }
            10 -> {
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kinds 10 and 18 both end in renderLabelPair. Here the three strings come
                    // from the holder's pair, and in kind 18 they come from the header's label and
                    // its away and home names.
                    val pair = (source as LabelPairHolder).pair
                    AppHelpers.renderLabelPair(pair.title, pair.subtitle, pair.caption, composer, 0)
                }
                return Unit
            }
            11 -> {
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Helpers.StateContent(source as StateInfo, composer, 0)
                }
                return Unit
            }
            12 -> {
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kinds 12 through 17 each pass null as their second argument and differ only
                    // in the callee and the source type they cast to.
                    AppUiHelpers.GameInfo(source as Drive2, null, composer, 0)
                }
                return Unit
            }
            13 -> {
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ScheduleUiKt.renderScoreLabel(source as Inning2, null, composer, 0)
                }
                return Unit
            }
            14 -> {
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ScheduleUiKt.renderTeamHeader(source as TeamHeaderData, null, composer, 0)
                }
                return Unit
            }
            15 -> {
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ScheduleUiKt.renderMatchup(source as Period, null, composer, 0)
                }
                return Unit
            }
            16 -> {
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    PlaysUtils.PlaysContent(source as PeriodItem, null, composer, 0)
                }
                return Unit
            }
            17 -> {
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    InningContent.InningRow(source as InningItem, null, composer, 0)
                }
                return Unit
            }
            18 -> {
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val contentName = source as TeamNamesHeader
                    AppHelpers.renderLabelPair(contentName.label, contentName.awayName, contentName.homeName, composer, 0)
                }
                return Unit
            }
            else -> {
                // Any kind outside 0 to 18, negative values included, lands here and treats source
                // as a HeaderItem. Unlike kind 1, it passes Modifier.Companion and different
                // trailing integers to renderLabel.
                if ((flags and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ScheduleUiKt.renderLabel(Modifier.Companion, (source as HeaderItem).label, composer, 6, 0)
                }
                return Unit
            }
        }
    }
}
