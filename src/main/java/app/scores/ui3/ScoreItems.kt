/*
 * Draws one game row in the scores list. A tappable column stacks two score blocks on the left
 * (away, then home) and a vertical divider, with an AlarmRow of fixed width on the right.
 * GameInfoRow goes below them. The outer modifier wraps everything. The inner modifier wraps only
 * the tappable content, so the optional trailing spacer stays outside it.
 */
package app.scores.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.schedule2.GameItem
import app.scores.ui.AlarmRow
import app.scores.ui.GameInfoRow
import app.scores.ui.renderScoreBlock
import app.theme.LocalAppColors

private val outerPadding = 7.dp
private val innerSpacing = 4.dp
/**
 * The gap is 7dp − 4dp = 3dp. The 4dp bottom padding above the info row plus this 3dp below it
 * adds up to the same 7dp used at the top.
 */
private val gap = outerPadding - innerSpacing

/** Scores list item */
@Composable
fun ScoreItem(
    modifier: Modifier,
    innerModifier: Modifier,
    state: GameItem,
    showSpacer: Boolean,
    onTap: (GameItem) -> Unit,
    spacing: Dp,
    onAlarmTap: (Long) -> Unit,
) {
    Column(modifier = modifier) {
        Box(modifier = innerModifier) {
            // clickable comes before padding, so the 8dp side padding is part of the tap area.
            Column(
                modifier = Modifier
                    .clickable { onTap(state) }
                    .padding(horizontal = 8.dp)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = outerPadding, bottom = innerSpacing)
                ) {
                    Row(
                        modifier = Modifier
                            .height(IntrinsicSize.Min)
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .weight(1f)
                                .padding(vertical = 4.dp)
                        ) {
                            renderScoreBlock(state.awayTeam)
                            Spacer(Modifier.height(5.dp))
                            renderScoreBlock(state.homeTeam)
                        }
                        VerticalDivider(
                            thickness = 1.dp,
                            color = LocalAppColors.current.divider
                        )
                        // The start padding sits inside the fixed width. For example, a spacing of
                        // 80dp leaves 72dp for the alarm content.
                        AlarmRow(
                            modifier = Modifier
                                .wrapContentHeight()
                                .width(spacing)
                                .padding(start = 8.dp),
                            detailsText = state.rightState,
                            onAlarmTap = onAlarmTap,
                        )
                    }
                }
                GameInfoRow(null, state.bottomState)
                Spacer(Modifier.height(gap))
            }
        }
        // This spacer sits outside innerModifier and outside the tap area.
        if (showSpacer) {
            Spacer(Modifier.height(8.dp))
        }
    }
}
