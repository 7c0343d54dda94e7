/*
 * Jetpack Compose views that draw odds rows for games, plus the small result icons shown in them.
 * showOutcomeIcon and showLineSideIcon turn an outcome value into one of the fixed-size icons, or
 * into a blank slot of the same size. showGameItem and showUpcomingGame each lay out four
 * equal-weight cells separated by 4.dp spacers. showResultHeader uses the same four-cell layout,
 * so its labels sit above the matching row columns. Colors come from the current theme at draw
 * time.
 */
package app.odds

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import app.odds.OddsTheme as LocalAppTheme
import com.sports.schedules.scores.basketball.women.wnba.R

/**
 * Shared size for every result icon and for the blank spacer that replaces a missing icon, so the
 * text after the icon starts at the same offset in every row.
 */
val iconSize = 17.dp

@Composable
fun showWinIcon() {
    // Only win and loss have their own theme colors; tie, push, over and under all use
    // resultColors.neutral.
    Icon(painter = painterResource(R.drawable.w_circle), contentDescription = "Win", modifier = Modifier.size(iconSize), tint = LocalAppTheme.current.resultColors.win)
}

@Composable
fun showLossIcon() {
    Icon(painter = painterResource(R.drawable.l_circle), contentDescription = "Loss", modifier = Modifier.size(iconSize), tint = LocalAppTheme.current.resultColors.loss)
}

@Composable
fun showTieIcon() {
    Icon(painter = painterResource(R.drawable.t_circle), contentDescription = "Tie", modifier = Modifier.size(iconSize), tint = LocalAppTheme.current.resultColors.neutral)
}

@Composable
fun showPushIcon() {
    Icon(painter = painterResource(R.drawable.p_circle), contentDescription = "Push", modifier = Modifier.size(iconSize), tint = LocalAppTheme.current.resultColors.neutral)
}

@Composable
fun showOverIcon() {
    Icon(painter = painterResource(R.drawable.o_circle), contentDescription = "Over", modifier = Modifier.size(iconSize), tint = LocalAppTheme.current.resultColors.neutral)
}

@Composable
fun showUnderIcon() {
    Icon(painter = painterResource(R.drawable.u_circle), contentDescription = "Under", modifier = Modifier.size(iconSize), tint = LocalAppTheme.current.resultColors.neutral)
}

/**
 * For totals (isTotal true), WIN is drawn as the Over icon and LOSS as the Under icon, so a total
 * that went over shows the O circle rather than W; PUSH looks the same in both modes.
 */
@Composable
fun showOutcomeIcon(outcome: Outcome?, isTotal: Boolean) {
    when (outcome) {
        Outcome.WIN -> if (isTotal) showOverIcon() else showWinIcon()
        Outcome.LOSS -> if (isTotal) showUnderIcon() else showLossIcon()
        Outcome.PUSH -> showPushIcon()
        // An icon-sized empty slot keeps the following text aligned with rows that do show an
        // icon.
        null -> Spacer(Modifier.size(iconSize))
    }
}

/**
 * OTL and ShootOut results both collapse into the loss icon, so only win, loss and tie are
 * visually distinct.
 */
@Composable
fun showLineSideIcon(side: GameResult?) {
    when (side) {
        GameResult.Win -> showWinIcon()
        GameResult.Loss, GameResult.OTL, GameResult.ShootOut -> showLossIcon()
        GameResult.Tie -> showTieIcon()
        null -> Spacer(modifier = Modifier.size(iconSize))
    }
}

/**
 * The whole row is clickable and hands the same item back to onGameTap; its cells are matchup with
 * date, winner with score, spread with its ATS outcome, and total with its over/under outcome.
 */
@Composable
fun showGameItem(item: HeadToHeadRow, onGameTap: (HeadToHeadRow) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onGameTap(item) }
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The home team name, prefixed with "@", is passed to highlightText together with the date
        // and the theme accent color.
        showTitle(
            modifier = Modifier.weight(1f),
            text = highlightText("@ ${item.homeName}", item.date, LocalAppTheme.current.textColors.accent),
            maxLines = 5
        )
        Spacer(Modifier.width(4.dp))
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            // Team logo when there is one, otherwise the team name
            item.winningTeamLogo?.let {
                renderIcon(painterResource(it), item.winningTeamName, Modifier.size(18.dp), null, null, 0f)
                Spacer(Modifier.width(4.dp))
            } ?: run {
                // If winningTeamName is also null, three spaces keep a small gap before the score.
                showText(text = item.winningTeamName ?: "   ", maxLines = 5)
                Spacer(Modifier.width(4.dp))
            }
            showText(text = item.score, maxLines = 5)
        }
        Spacer(Modifier.width(4.dp))
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            showOutcomeIcon(item.spreadOutcome, isTotal = false)
            // The leading space separates the value from the icon or its blank placeholder.
            showText(text = " ${item.spread}", maxLines = 5)
        }
        Spacer(Modifier.width(4.dp))
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            showOutcomeIcon(item.totalOutcome, isTotal = true)
            showText(text = " ${item.total}", maxLines = 5)
        }
    }
}

/**
 * Draws a bold title above a label row whose four weighted cells and 4.dp spacers mirror the game
 * rows, so each label lines up with its column.
 */
@Composable
fun showResultHeader(title: String) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth()
    ) {
        showText(modifier = Modifier.padding(horizontal = 10.dp), text = title, fontWeight = FontWeight.Bold)
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A blank label sits over the matchup column, which needs no heading.
            renderUppercaseText(text = " ", size = 5, modifier = Modifier.weight(1f))
            Spacer(Modifier.width(4.dp))
            renderUppercaseText(text = stringResource(R.string.result), size = 5, modifier = Modifier.weight(1f))
            Spacer(Modifier.width(4.dp))
            renderUppercaseText(text = stringResource(R.string.ats), size = 5, modifier = Modifier.weight(1f))
            Spacer(Modifier.width(4.dp))
            renderUppercaseText(text = stringResource(R.string.total), size = 5, modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Unlike showGameItem, the second cell shows a result icon from showLineSideIcon next to the score
 * instead of a winner name or logo.
 */
@Composable
fun showUpcomingGame(item: GameRow, onGameTap: (GameRow) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onGameTap(item) }
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Away games get "@" and home games "vs"; for example, homeGame false with opponent "X"
        // gives "@ X".
        val prefix = if (!item.homeGame) "@" else "vs"
        showTitle(
            modifier = Modifier.weight(1f),
            text = highlightText("$prefix ${item.opponent}", item.date, LocalAppTheme.current.textColors.accent),
            maxLines = 5
        )
        Spacer(Modifier.width(4.dp))
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            // A null gameOutcome leaves a blank icon-sized slot before the score.
            showLineSideIcon(item.gameOutcome)
            showText(text = " ${item.score}", maxLines = 5)
        }
        Spacer(Modifier.width(4.dp))
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            // The spread and total cells work the same way as in showGameItem, with over/under
            // icons used only for the total.
            showOutcomeIcon(item.spreadOutcome, isTotal = false)
            showText(text = " ${item.spread}", maxLines = 5)
        }
        Spacer(Modifier.width(4.dp))
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            showOutcomeIcon(item.totalOutcome, isTotal = true)
            showText(text = " ${item.total}", maxLines = 5)
        }
    }
}
