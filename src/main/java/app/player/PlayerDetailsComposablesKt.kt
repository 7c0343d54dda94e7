/*
 * Compose UI for the player detail screen, driven by the view model's state flows.
 * PlayerDetailsScreen collects detail and load state, passes load state up to its caller, and
 * shows a Loading message until detail state is non-null. PlayerDetailsContent stacks the header,
 * then either a tab pager (when there is more than one tab) or the bio section alone, and ends
 * with a banner ad and navigation-bar padding. The header draws a team-colored band with the
 * headshot, name, jersey and position, team and a row of stats. The bio section measures every
 * label so that all rows share one label column width.
 */
package app.player

import com.selterex.domain.model.ads.AdType

import app.ads.AdBanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.crossfade

import com.selterex.domain.model.ads.AdScreen
import com.sports.schedules.scores.basketball.women.wnba.R

import androidx.compose.ui.text.rememberTextMeasurer as rememberMeasurer

import java.util.ArrayList

import kotlinx.collections.immutable.ImmutableList

import app.ui.ViewModelLifecycleEffect as ObserveLifecycle


import app.tabs.PagerTabs
import app.tabs.TabItem

import app.theme.LocalAppColors



@Composable
fun PlayerBioSection(bioStats: ImmutableList<PlayerStat>?) {
    // A null or empty list shows the fallback message, which also keeps widths.max() below from
    // running on an empty list, where it would throw.
    if (bioStats != null && !bioStats.isEmpty()) {
        // The text measurer is remembered, so it is reused across recompositions instead of being
        // created each time.
        val measurer = rememberMeasurer()
        val widths = ArrayList<Dp>(bioStats.size)
        for (stat in bioStats) {
            // Each label is measured unwrapped at 15 sp with the current density, so the value is
            // its single-line width, which is then wrapped as a Dp.
            val width = widthInDp(
                LocalDensity.current,
                measurer.measure(
                    AnnotatedString(stat.label),
                    style = TextStyle(fontSize = 15.sp),
                    softWrap = false
                )
            )
            widths.add(Dp(width))
        }
        // Width of the widest label
        val labelWidth = widths.max().value
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColors.current.surface)
                .padding(horizontal = 18.dp)
        ) {
            // Rows are laid out lazily with 8 dp between them, inside a full-width box that
            // carries the surface color and 18 dp of side padding.
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Every row gets the same labelWidth, so the values line up; with labels measuring
                // 60 and 90 dp, both rows use 90.
                items(bioStats) { stat ->
                    InfoRow(stat, labelWidth)
                }
            }
        }
    } else {
        CenteredMessage("Player bio information is currently not available.")
    }
}

@Composable
fun PlayerHeader(state: PlayerDetailState) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(170.dp)
            .background(state.teamColor)
    ) {
        // Copying the property into a local lets the else branch use it as non-null.
        val headshot = state.headshot

        // A missing headshot draws nothing, which leaves only the team-colored band behind the
        // text.
        when (headshot) {
            null -> {

            }

            else -> {
                // READ_ONLY lets the image come from the memory cache when it is already there but
                // does not write to it; crossfade fades the image in once it loads.
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(headshot.url)
                    .memoryCachePolicy(CachePolicy.READ_ONLY)
                    .crossfade(true)
                    .build()
                // The headshot sits in the bottom-end corner at 140 dp inside the 170 dp band,
                // with a blank drawable shown while it loads.
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(140.dp),
                    placeholder = painterResource(R.drawable.blank),
                    contentScale = ContentScale.Fit
                )
            }
        }

        // The column is declared after the image in the Box, so where the two overlap the text is
        // drawn on top of the headshot.
        Column(
            modifier = Modifier
                .padding(start = 20.dp, end = 16.dp, bottom = 10.dp)
        ) {
            Text(
                "${state.firstName} ${state.lastName}",
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 28.sp
            )
            val position = state.position

            val jersey = state.jersey
            // The line appears when either jersey or position is non-blank; with jersey "12" and
            // position "G" it reads "12  G", and a null part is dropped.
            if ((jersey != null && !jersey.isBlank()) || (position != null && !position.isBlank())) {
                Spacer(modifier = Modifier.height(3.dp))
                Text(
                    listOfNotNull(jersey, position).joinToString("  "),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            val currentTeam = state.currentTeam

            // Without a current team, the team name line and its spacer are skipped.
            if (currentTeam != null) {
                Spacer(modifier = Modifier.height(1.dp))
                Text(
                    currentTeam.teamName.displayName(false),
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Light
                )
            }

            val headerStats = state.headerStats
            // A null or empty header stat list hides the whole lower block, including the summary
            // badge.
            if (headerStats != null) {
                if (!headerStats.isEmpty()) {
                    // The weighted spacer takes the height left over in the 170 dp band, which
                    // pushes the badge and stats down to its bottom edge.
                    Spacer(modifier = Modifier.weight(1f))

                    val summaryType = state.summaryType
                    if ((summaryType != null && !summaryType.isBlank())) {
                        // The padding spaces keep the label off the edges of the translucent
                        // rounded badge.
                        Text(
                            "  $summaryType  ",
                            modifier = Modifier.background(Color.White.copy(alpha = 0.25f), RoundedCornerShape(6.dp)),
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Normal
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    // One column per stat, placed left to right in list order, each with 18 dp of
                    // end padding.
                    Row(verticalAlignment = Alignment.Top) {
                        for (headerStat in headerStats) {
                            PlayerStatRow(headerStat)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun PlayerStatRow(stat: PlayerStat) {
    Column(
        modifier = Modifier
            .padding(end = 18.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The line height of 9 sp is smaller than the 12.5 sp font, which pulls the label close to
        // the value below it.
        Text(
            stat.label,
            color = Color.White,
            fontSize = 12.5.sp,
            fontWeight = FontWeight.Light,
            lineHeight = 9.sp
        )
        Text(
            stat.value,
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
fun PlayerDetailsContent(state: PlayerDetailState, onGameTap: (Any?) -> Unit, onLegendTap: (Any?, Any?) -> Unit) {
    Column {
        PlayerHeader(state)
        // A pager appears only with two or more tabs; otherwise the bio section is shown by
        // itself.
        if (state.tabs.size > 1) {
            // The pager starts on page 0, and its page count is read from the current tab list.
            val pagerState = rememberPagerState(0) { state.tabs.size }

            // The unchecked cast assumes every element of state.tabs implements TabItem.
            @Suppress("UNCHECKED_CAST")
            PagerTabs(
                state.tabs as List<TabItem>,
                pagerState,
                isScrollable = true
            )
            HorizontalDivider(thickness = 1.dp, color = state.teamColor)
            // weight(1f) gives the pager all the height left above the ad banner, and each page
            // index is rendered by PlayerTabPage.
            HorizontalPager(
                modifier = Modifier.fillMaxWidth().weight(1f),
                state = pagerState,
                pageContent = { page -> PlayerTabPage(state, page, onGameTap, onLegendTap) }
            )
        } else {
            // With fill = false the bio can be shorter than the space left, yet never taller than
            // it, so the banner stays below it.
            Box(modifier = Modifier.weight(1f, fill = false)) {
                PlayerBioSection(state.bioStats)
            }
        }
        // The banner closes every variant of the screen, and the spacer after it keeps the content
        // clear of the system navigation bar.
        AdBanner(type = AdType.Banner, screen = AdScreen.PlayerDetails)
        Spacer(modifier = Modifier.navigationBarsPadding())
    }
}

@Composable
fun PlayerDetailsScreen(
    viewModel: PlayerDetailViewModel,
    onTopBarStateChange: (LoadState) -> Unit,
    onGameTap: (Any?) -> Unit,
    onLegendTap: (Any?, Any?) -> Unit
) {
    ObserveLifecycle(viewModel)

    val state by viewModel.detailState.collectAsState()
    // The callback below is called in the composable body, so it runs on every recomposition of
    // this screen and not only when loadState changes.
    val loadState by viewModel.loadState.collectAsState()

    // Forward load state to parent
    onTopBarStateChange(loadState)

    // Detail state stays null until the first data arrives, and until then only the Loading
    // message is shown.
    state?.let {
        PlayerDetailsContent(it, onGameTap, onLegendTap)
    } ?: run {
        CenteredMessage("Loading")
    }
}
