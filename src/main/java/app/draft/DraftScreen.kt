/*
 * Builds a Compose draft screen from a view model's state flow. DraftScreen collects the state,
 * passes its top bar state up, and draws DraftBody only when the state has list items. DraftBody
 * stacks three parts: an optional navigation header built from the clock, a lazy list of round
 * headers and pick cards, and an ad banner. Taps go out through one callback. Its Boolean is true
 * from the previous-pick row and false from a list card. Each block of text is one annotated
 * string whose lines are split by newlines and styled in spans.
 */
package app.draft

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.AdBanner
import com.selterex.domain.model.ads.AdType
import app.lifecycle.ObserveLifecycle
import com.selterex.domain.model.ads.AdScreen
import com.sports.schedules.scores.basketball.women.wnba.R

/**
 * Entry point of the screen; the caller owns the top bar and decides what a pick tap opens.
 */
@Composable
fun DraftScreen(
    viewModel: DraftViewModel,
    onTopBarStateChange: (DraftTopBarVisualState?) -> Unit,
    onDraftPickTap: (DraftPickItem, Boolean) -> Unit
) {
    ObserveLifecycle(viewModel)

    // Each emission recomposes this function, so the top bar callback below runs on every
    // recomposition and can receive null when the state has no top bar.
    val state by viewModel.uiStateFlow.collectAsState()

    // Report the top bar state to the caller
    onTopBarStateChange(state.topBar)

    // With no items, the clock header is hidden too, because it lives inside DraftBody.
    if (state.items.isNotEmpty()) {
        DraftBody(
            state = state,
            onPickTapped = onDraftPickTap
        )
    } else {
        // Nothing to show yet: an empty box fills the screen
        Box(modifier = Modifier.fillMaxSize())
    }
}

@Composable
fun DraftBody(
    state: DraftState,
    onPickTapped: (DraftPickItem, Boolean) -> Unit
) {
    // The scroll index is read only when the list state is first created; later changes to
    // scrollIndex do not move an already shown list.
    val listState = rememberLazyListState(state.scrollIndex)
    Column(
        modifier = Modifier.background(LocalColorSchemeExtra.current.background.primary)
    ) {
        // Pick navigation, above the list
        state.clock?.let { clock ->
            PickNavigation(clock = clock, onPickTapped = onPickTapped)
        }

        // Weight makes the list take the height left between the header and the banner, so the
        // banner stays at the bottom.
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = listState
        ) {
            // panelKey must be unique across rounds and picks, since the lazy list rejects
            // duplicate keys; stable keys also keep the scroll position when items update.
            items(state.items, key = { it.panelKey }) { item ->
                when (item) {
                    is DraftRoundItem -> RoundHeader(round = item)
                    is DraftPickItem -> PickCard(
                        item = item,
                        onPickTapped = onPickTapped
                    )
                }
            }
        }

        AdBanner(
            type = AdType.Banner,
            screen = AdScreen.Draft
        )
    }
}

@Composable
fun PickNavigation(
    clock: DraftClock,
    onPickTapped: (DraftPickItem, Boolean) -> Unit
) {
    // Team image + on clock/pick in text
    Row(
        modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without a logo, the header text takes the whole row.
        clock.current.teamLogoResource?.let { logo ->
            Image(
                painter = painterResource(logo),
                contentDescription = "",
                modifier = Modifier.size(86.dp)
            )
        }
        val current = clock.current
        // The first line comes from one of two resources, chosen by pickIsIn, and uses the outer
        // 22sp bold style; the team name and the round/pick line are set smaller at 17sp semibold.
        val headerText = buildAnnotatedString {
            if (current.pickIsIn) {
                append(stringResource(R.string.draft_pick_is_in))
            } else {
                append(stringResource(R.string.draft_on_clock))
            }
            append("\n")
            withStyle(
                SpanStyle(
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                )
            ) {
                append(current.teamName + "\n")
                append(stringResource(R.string.draft_round_pick, current.round, current.roundPick))
            }
        }
        // The end padding pulls the centred text slightly left of the middle of the space it has.
        Text(
            text = headerText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 24.dp),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }

    // Previous pick
    clock.previous?.let { item ->
        HorizontalDivider(color = LocalColorSchemeExtra.current.background.tertiary)
        // Only the previous pick is tappable here, and it reports true so the caller can tell it
        // apart from a list tap.
        PickDetails(
            modifier = Modifier.clickable { onPickTapped(item, true) },
            item = item,
            label = "Previous Pick"
        )
    }

    // Next pick
    clock.next?.let { item ->
        HorizontalDivider(color = LocalColorSchemeExtra.current.background.tertiary)
        // The next pick has no click handler, so tapping it does nothing.
        PickDetails(
            item = item,
            label = "Next Pick"
        )
    }
}

@Composable
fun PickDetails(
    modifier: Modifier = Modifier,
    item: DraftPickItem,
    label: String
) {
    // The caller's modifier comes first, so a clickable passed in also covers the padding.
    Row(
        modifier = modifier.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo size is given in sp and converted to dp, so it grows with the user's font
        // scale.
        item.teamLogoResource?.let { logo ->
            Image(
                painter = painterResource(logo),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(with(LocalDensity.current) { 32.sp.toDp() })
            )
        }
        // Left column: the label in a smaller semibold span, then the team, then an optional
        // traded-from line.
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)) {
                    append("$label\n")
                }
                append(item.teamName)
                val trade = item.fromTeamName
                // Null or blank fromTeamName adds no line; otherwise the escaped arrow is followed
                // by a selector that asks for text, not emoji, presentation.
                if (!trade.isNullOrBlank()) {
                    withStyle(SpanStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
                        append("\n\u21c6\ufe0e $trade")
                    }
                }
            },
            modifier = Modifier
                .wrapContentHeight()
                .padding(start = 16.dp),
            color = LocalColorSchemeExtra.current.text.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // With no player, the row shows only the team column.
        item.player?.let { player ->
            Text(
                text = buildAnnotatedString {
                    append(player.name)
                    // Nulls are dropped before joining. Position "G" with school null gives "G",
                    // and both null give an empty string, which adds no second line.
                    val sub = listOfNotNull(player.position, player.school)
                        .joinToString(" \u2022 ")
                    if (sub.isNotBlank()) {
                        withStyle(SpanStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)) {
                            append("\n$sub")
                        }
                    }
                },
                modifier = Modifier
                    .padding(start = 30.dp)
                    .wrapContentHeight()
                    .weight(1f),
                color = LocalColorSchemeExtra.current.text.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun PickCard(
    item: DraftPickItem,
    onPickTapped: (DraftPickItem, Boolean) -> Unit
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                // Only picks with a player are tappable
                .then(
                    if (item.player != null) {
                        // List taps report false, which separates them from the previous-pick tap
                        // in the header.
                        Modifier.clickable { onPickTapped(item, false) }
                    } else {
                        // The plain Modifier adds nothing to the chain, so rows without a player
                        // keep the same padding and layout but do not react to taps.
                        Modifier
                    }
                )
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = buildAnnotatedString {
                    // The fixed 34dp width keeps pick numbers in one aligned column across cards.
                    append(item.roundPick.toString())
                    // Round 1 shows only the pick within the round. Later rounds add the overall
                    // number below it, e.g. round 2 with roundPick 3 and overallPick 15 shows "3"
                    // over "15".
                    if (item.round > 1) {
                        withStyle(SpanStyle(color = LocalColorSchemeExtra.current.text.secondary, fontSize = 14.sp)) {
                            append("\n${item.overallPick}")
                        }
                    }
                },
                modifier = Modifier
                    .wrapContentHeight()
                    .width(34.dp),
                color = LocalColorSchemeExtra.current.text.primary,
                fontSize = 17.sp,
                textAlign = TextAlign.Center
            )

            // Logo sizing matches PickDetails, so header and list logos scale the same way.
            item.teamLogoResource?.let { logo ->
                Image(
                    painter = painterResource(logo),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(with(LocalDensity.current) { 32.sp.toDp() })
                )
            }

            // PickSummary is a RowScope extension so it can use weight and fill the width left
            // after the number and logo.
            PickSummary(state = item)
        }
        HorizontalDivider(color = LocalColorSchemeExtra.current.background.tertiary)
    }
}

@Composable
fun RowScope.PickSummary(
    state: DraftPickItem
) {
    // One annotated string holds the whole summary, so one Text can size and wrap it.
    val text = buildAnnotatedString {
        val teamName = state.teamName
        val trade = state.fromTeamName
        val player = state.player
        // With a player, the player name leads and the team moves to a smaller secondary line.
        // Without one, the team name is the main bold line.
        if (player != null) {
            append(player.name)
            val sub = listOfNotNull(player.position, player.school)
                .joinToString(" \u2022 ")
            if (sub.isNotBlank()) {
                withStyle(SpanStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)) {
                    append("\n$sub")
                }
            }

            // Team and trade info share one secondary-colour span; only the arrow between them
            // shrinks to 11sp.
            withStyle(
                SpanStyle(
                    color = LocalColorSchemeExtra.current.text.secondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            ) {
                append("\n$teamName")
                // A blank or null fromTeamName adds no arrow, so untraded picks show just the
                // team.
                if (!trade.isNullOrBlank()) {
                    withStyle(SpanStyle(fontSize = 11.sp)) {
                        append(" \u21c6\ufe0e ")
                    }
                    append(trade)
                }
            }
        } else {
            // This mirrors the trade layout in PickDetails, with the origin team on its own line.
            append(teamName)
            if (!trade.isNullOrBlank()) {
                withStyle(SpanStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
                    append("\n\u21c6\ufe0e $trade")
                }
            }
        }
    }

    // Weight lets long names wrap inside the card instead of pushing past the row's edge.
    Text(
        text = text,
        modifier = Modifier
            .padding(start = 20.dp)
            .wrapContentHeight()
            .weight(1f),
        color = LocalColorSchemeExtra.current.text.primary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun RoundHeader(
    round: DraftRoundItem
) {
    val text = buildAnnotatedString {
        // The round number is formatted through a string resource. The optional starts text goes
        // on a second, lighter line only when it is not blank.
        append(stringResource(R.string.draft_round, round.number))
        val detail = round.starts
        if (!detail.isNullOrBlank()) {
            withStyle(SpanStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
                append("\n$detail")
            }
        }
    }
    // The background is applied before the padding, so the tertiary colour fills the padded area
    // across the full width.
    Text(
        text = text,
        modifier = Modifier
            .background(LocalColorSchemeExtra.current.background.tertiary)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = LocalColorSchemeExtra.current.text.primary,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold
    )
}
