/*
 * Builds a composable lambda that lays out two pitchers inside a Box, with the away pitcher
 * aligned to the start edge and the home pitcher to the end edge. Each pitcher is its own
 * clickable row that receives that pitcher's link and the shared onClick. The two halves mirror
 * each other, so each headshot and handedness icon sits on the outer side of its name. All sizes
 * come from the caller, and colors and icons are read from LocalAppTheme during composition.
 */
package app.game.matchup

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.draft2.PlayerDetailsKey
import app.draft2.clickablePlayerLink
import app.theme.LocalAppTheme
import app.ui.RemoteImage
import app.ui.inlineIconContent
import app.ui.inlineIconId

/** Row content for [PitchersRow]: the away pitcher on the start side, the home pitcher on the end side. */
fun PitcherRowContent(
    row: PitchersRow,
    onClick: (PlayerDetailsKey) -> Unit,
    headshotSize: Dp,
    nameFontSize: TextUnit,
    inlineIconSize: TextUnit,
    extraFontSize: TextUnit,
): @Composable BoxScope.() -> Unit = {
    val away = row.awayPitcher
    Row(
        modifier = Modifier.align(Alignment.CenterStart).clickablePlayerLink(away.playerLink, onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null URL draws no image, so the text column starts at the row's edge. Otherwise the
        // image is top-aligned with a 4 dp gap before the text.
        val headshotUrl = away.headshotUrl
        if (headshotUrl != null) {
            RemoteImage(
                headshotUrl,
                Modifier.padding(end = 4.dp).align(Alignment.Top).size(headshotSize),
                null,
                null,
            )
        }
        // Stacks the name above the optional extra line.
        Column {
            Text(away.name, color = LocalAppTheme.current.colors.primaryText, fontSize = nameFontSize)
            val extra = away.extra
            // The hand icon lives inside this line, so a pitcher with no extra text shows no hand
            // icon even when hand is set.
            if (extra != null) {
                // Handedness icon first, then the extra text
                val text = buildAnnotatedString {
                    // The icon goes in as inline content by id and is drawn through the
                    // inlineContent map given to Text below. With extra text E and a hand, the
                    // line reads icon, space, E; with no hand it is just E.
                    val hand = away.hand
                    if (hand != null) {
                        appendInlineContent(inlineIconId(hand))
                        append(" ")
                    }
                    append(extra)
                }
                Text(
                    text,
                    color = LocalAppTheme.current.colors.secondaryText,
                    fontSize = extraFontSize,
                    inlineContent = inlineIconContent(inlineIconSize, LocalAppTheme.current.icons.handedness),
                )
            }
        }
    }
    val home = row.homePitcher
    Row(
        modifier = Modifier.align(Alignment.CenterEnd).clickablePlayerLink(home.playerLink, onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // End alignment keeps the home texts flush toward the headshot on the right.
        Column(horizontalAlignment = Alignment.End) {
            Text(home.name, color = LocalAppTheme.current.colors.primaryText, fontSize = nameFontSize)
            val extra = home.extra
            if (extra != null) {
                // Extra text first, then the handedness icon
                val text = buildAnnotatedString {
                    // The order is reversed from the away side, giving E, space, icon, so the icon
                    // ends up on the outer end edge.
                    append(extra)
                    val hand = home.hand
                    if (hand != null) {
                        append(" ")
                        appendInlineContent(inlineIconId(hand))
                    }
                }
                Text(
                    text,
                    color = LocalAppTheme.current.colors.secondaryText,
                    fontSize = extraFontSize,
                    inlineContent = inlineIconContent(inlineIconSize, LocalAppTheme.current.icons.handedness),
                )
            }
        }
        // Placed after the column so the image lands at the end edge, with its 4 dp gap on the
        // start side.
        val headshotUrl = home.headshotUrl
        if (headshotUrl != null) {
            RemoteImage(
                headshotUrl,
                Modifier.padding(start = 4.dp).align(Alignment.Top).size(headshotSize),
                null,
                null,
            )
        }
    }
}
