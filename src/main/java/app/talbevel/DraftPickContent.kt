/*
 * Shows one draft pick, or a message when there is none. DraftPickScreen reads two view-model
 * flows: one feeds the top bar callback, the other supplies the pick or the text shown instead.
 * DraftPickCard stacks a team-coloured header (PickDetails), an optional scrolling summary and a
 * banner ad. The header draws the headshot, player and team lines, the logo and one StatRow per
 * stat.
 */
package app.talbevel

import app.player.CenteredMessage as EmptyMessage
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.selterex.domain.model.ads.AdScreen
import com.sports.schedules.scores.basketball.women.wnba.R
import app.ads.AdBanner
import com.selterex.domain.model.ads.AdType
import app.teamheader.TeamUpdate
import app.theme.LocalAppColors
import app.logging.Log2
import app.lifecycle.ObserveLifecycle
import java.util.logging.Level

object DraftPickContent {
    @Composable
    fun DraftPickScreen(viewModel: DraftPickViewModel, onTopBarStateChange: (TeamUpdate) -> Unit) {
        ObserveLifecycle(viewModel)

        // This is collected and passed to onTopBarStateChange in the composable body, so the
        // callback runs on every recomposition, not only when the value changes.
        val state = viewModel.uiStateFlow.collectAsState().value
        onTopBarStateChange(state)
        val pickState = viewModel.eventFlow.collectAsState().value
        // With no pick, the early return shows only the empty message and skips DraftPickCard.
        // Past this check, pick is smart-cast to non-null.
        if (pickState.pick == null) {
            EmptyMessage(pickState.emptyText)
            return
        }

        DraftPickCard(pickState.pick)
    }

    @Composable
    fun DraftPickCard(pick: Pick) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            PickDetails(pick)
            // A null, empty or whitespace-only summary adds no text block, so the banner sits
            // directly under the header.
            if (!pick.summary.isNullOrBlank()) {
                // weight(1f) gives the summary whatever height is left after the header, banner
                // and spacer. verticalScroll lets longer text scroll inside that space instead of
                // pushing the banner off screen.
                Text((pick.summary), Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 18.dp), color = LocalAppColors.current.text, fontSize = 15.5.sp, lineHeight = 20.5.sp)
            }
            AdBanner(type = AdType.Banner, screen = AdScreen.DraftPick)
            // This reserves the system navigation bar's height so the banner is not drawn under
            // it.
            Spacer(Modifier.navigationBarsPadding())
        }
    }

    @Composable
    fun PickDetails(pick: Pick) {
        // Later children of a Box draw over earlier ones, so the text column sits on top of the
        // headshot.
        Box(modifier = Modifier.fillMaxWidth().height(170.dp).background(pick.teamColor), contentAlignment = Alignment.TopStart){
            pick.player.headshotUrl?.let {
                // The headshot is drawn only when a URL exists. READ_ONLY lets Coil use a
                // disk-cached copy but never writes this image to the disk cache, and the blank
                // drawable shows while it loads.
                AsyncImage(
                    ImageRequest.Builder(LocalContext.current)
                        .data(it)
                        .diskCachePolicy(CachePolicy.READ_ONLY)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd).width(200.dp).padding(horizontal = 8.dp),
                    placeholder = painterResource(R.drawable.blank),
                    contentScale = ContentScale.Fit
                )
            }
            Column(modifier = Modifier.padding(start = 20.dp, end = 16.dp, bottom = 10.dp)) {

                Text(pick.player.name, color = Color.White, fontWeight = FontWeight.Medium, fontSize = 22.sp, lineHeight = 28.sp)
                // Nulls are dropped before the join. Position "G" with no school gives "G", and
                // both present gives "G  X". Both null gives an empty string, which takeIf turns
                // into null, so neither the spacer nor the text is drawn.
                listOfNotNull(pick.player.position, pick.player.school).joinToString("  ").takeIf { it.isNotBlank() }?.let {
                    Spacer(Modifier.height(1.dp))
                    Text(it, color = Color.White, fontWeight = FontWeight.Normal, fontSize = 16.sp) }
                Spacer(Modifier.height(10.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column {
                        Text(pick.teamName, color = Color.White, fontWeight = FontWeight.Normal, fontSize = 15.sp)
                        Text(pick.round, color = Color.White, fontWeight = FontWeight.Normal, fontSize = 15.sp)
                    }
                    // The 12dp gap and the logo appear only when a resource id is set.
                    pick.teamLogoResource?.let { res ->
                        Spacer(Modifier.width(12.dp))
                        Image(
                            painterResource(res),
                            contentDescription = pick.teamName,
                            modifier = Modifier.size(40.dp)
                        )
                    }
                }
                if (pick.player.stats.isNotEmpty()) {
                    // This weighted spacer takes the header's leftover height, pushing the stats
                    // row to the bottom of the 170dp box.
                    Spacer(Modifier.weight(1f))
                    Row {
                        Log2.log(Level.INFO, "**** ${pick.player.stats}")
                        // Stats run left to right in list order, each as a label-over-value column
                        // spaced by StatRow's end padding.
                        pick.player.stats.forEach {
                            StatRow(it)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun StatRow(statItem: Stat) {
        Column(modifier = Modifier.padding(end = 18.dp)) {
            Text(statItem.label, color = Color.White, fontWeight = FontWeight.Normal, fontSize = 12.5.sp, lineHeight = 9.sp)
            Text(statItem.stat, color = Color.White, fontWeight = FontWeight.Medium, fontSize = 15.sp )
        }
    }
}
