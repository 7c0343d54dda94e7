/*
 * Draws a team's header on a surface of the team's colour: a top row with back, title and up to
 * five actions, then the collapsible team row, then the tab row. The actions are built from
 * whichever of tickets, apparel, alarm and favourite state are present, with the collapse toggle
 * always included. The number of actions also sets how much room the title leaves. Taps go to
 * TeamState's callbacks, onBackTap or onAlarmTap, or open the ticket and apparel links through the
 * URI handler.
 */
package app.team

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.alarms.AlarmBell
import app.tabs.PagerTabRow
import app.tabs.TabItem
import app.teamheader.TeamState
import app.ui.content.BackButton
import app.ui.content.TopBarContent
import app.ui.shared.FavoriteIconLambda
import app.ui.theme.TitleTextColor
import app.ui.topbar.TopBarHeight
import app.ui.topbar.TopBarSideWidth
import kotlinx.collections.immutable.ImmutableList

/**
 * The team's bar in the team's colour: back, the title, tickets, apparel, the collapse toggle, the
 * alert bell and the favourite star (dimmed for a team that is no favourite); below it, unless
 * collapsed, the logo, the name with its rank or seed and the info line; then the tab row, which
 * moves the pager and follows it.
 */
@Composable
fun teamHeader(state: TeamState, onBackTap: () -> Unit, onAlarmTap: (Int) -> Unit) {
    val uriHandler = LocalUriHandler.current
    // The order here is the order on screen, and null entries drop out, so with no tickets,
    // apparel, alarm or favourite the toggle is the only action. The bell always passes 0 to
    // onAlarmTap.
    val actions = listOfNotNull<@Composable RowScope.() -> Unit>(
        state.ticketState?.let { ticket -> { HeaderLink("Tickets") { uriHandler.openUri(ticket.link) } } },
        state.apparelState?.let { apparel -> { HeaderLink("Shop") { uriHandler.openUri(apparel.link) } } },
        {
            // The arrow points down with the label Expand while collapsed, and up with Collapse
            // otherwise; what the tap changes is left to state.onToggleCollapse.
            IconButton(onClick = state.onToggleCollapse) {
                Icon(
                    if (state.collapsed) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp,
                    if (state.collapsed) "Expand" else "Collapse",
                    tint = TitleTextColor,
                )
            }
        },
        state.alarmState?.let { alarm -> { AlarmBell(alarm.isSet) { onAlarmTap(0) } } },
        state.favoriteState?.let { favorite ->
            {
                // A favourite team's star gets the full title colour and any other team's gets 35%
                // alpha; the tap goes to state.onFavoriteTap.
                IconButton(onClick = state.onFavoriteTap) {
                    FavoriteIconLambda(if (favorite.favorite) TitleTextColor else TitleTextColor.copy(alpha = 0.35f))("")
                }
            }
        },
    )
    Surface(color = state.teamColor, contentColor = TitleTextColor, shadowElevation = 4.dp) {
        Column(Modifier.fillMaxWidth().statusBarsPadding()) {
            Box(Modifier.fillMaxWidth().height(TopBarHeight)) {
                TopBarContent(actions, { BackButton(onBackTap) }) {
                    // The end padding is one TopBarSideWidth for each action beyond the first. For
                    // example, tickets, the toggle and the star make three actions and 2 ×
                    // TopBarSideWidth of padding, so a long title ellipsizes short of that space.
                    Text(
                        state.title,
                        Modifier.fillMaxWidth().padding(end = TopBarSideWidth * (actions.size - 1)).align(Alignment.CenterStart),
                        color = TitleTextColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            // The team row slides in and out as collapsed changes; the top row and the tab row
            // stay in place either way.
            AnimatedVisibility(!state.collapsed) { TeamHeaderRow(state) }
            // tabs is typed ImmutableList<*>, so this cast is unchecked: every element must
            // implement TabItem, or the tab row fails when it reads a label.
            @Suppress("UNCHECKED_CAST")
            PagerTabRow(
                state.tabs as ImmutableList<TabItem>,
                state.pagerState,
                edgePadding = true,
                divider = state.teamColor,
                indicator = TitleTextColor,
                contentColor = TitleTextColor.copy(alpha = 0.7f),
                selectedContentColor = TitleTextColor,
            )
        }
    }
}

/** The logo, the name with its rank or seed, and the info line at the end. */
@Composable
private fun TeamHeaderRow(state: TeamState) {
    Row(
        Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The logo is drawn at 50 dp only when a resource id is given, with no content
        // description.
        state.teamLogoResource?.let { Image(painterResource(it), "", Modifier.padding(end = 8.dp).size(50.dp)) }
        // The name row takes the remaining width. A rank wins over a seed: rank "3" shows "#3", a
        // seed "5" alone shows "(5)", and with neither no prefix is drawn.
        state.teamName?.let { name ->
            Row(Modifier.offset(y = (-2).dp).weight(1f), verticalAlignment = Alignment.CenterVertically) {
                (state.teamRank?.let { "#$it" } ?: state.teamSeed?.let { "($it)" })?.let {
                    Text(it, Modifier.padding(end = 4.dp), color = TitleTextColor, fontSize = 15.sp)
                }
                Text(name.text(false), color = TitleTextColor, fontSize = 20.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        // A null or blank info line is skipped; otherwise it is right-aligned at the row's end.
        if (!state.info.isNullOrBlank()) {
            Text(
                state.info,
                color = TitleTextColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 17.sp,
                textAlign = TextAlign.End,
            )
        }
    }
}

@Composable
private fun HeaderLink(label: String, onClick: () -> Unit) {
    // A small clickable text with 8 dp padding, used for the Tickets and Shop links.
    Text(label, Modifier.clickable(onClick = onClick).padding(8.dp), color = TitleTextColor, fontSize = 12.sp)
}
