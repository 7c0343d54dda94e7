/*
 * Composables that draw a stats leaderboard: a section header, a column header row, team or player
 * ranking rows, and a right-aligned "view more" footer. renderMatchRow picks the team or player
 * card for a MatchRowState, and renderStateItem picks the matching column header for a
 * DetailState. Rank and value columns in headers and rows share the innerPadding and outerPadding
 * widths, given in sp and converted to dp with the current density, so they grow with font scale.
 * The showTeam flag adds or removes team logo slots. Spotlight rows get larger text and images and
 * more lines, and every tap is passed out through a callback.
 */
package app.ui.match

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.player.PlayerDetailsKey as PlayerKey
import androidx.compose.foundation.Image
import coil3.compose.AsyncImage
import app.stats.leaders.DetailState
import app.stats.leaders.Footer
import app.stats.leaders.MatchRowState
import app.stats.leaders.PlayerRow
import app.stats.leaders.PlayerStat
import app.stats.leaders.BigHeader as SectionHeader
import app.stats.leaders.TeamRow
import app.stats.leaders.TeamStat
import app.ui.modifier.noRippleClickable
import app.ui.theme.AppColors
import app.ui.util.spToDp
import androidx.compose.ui.res.stringResource
import com.sports.schedules.scores.basketball.women.wnba.R

/**
 * Width of the rank column, used by the rank header labels and by renderLeadingLabel so ranks line
 * up under their header.
 */
private val innerPadding = 42.sp
/**
 * Width of the trailing stat column, shared by the header stat label and renderTrailingValue.
 */
private val outerPadding = 74.sp
private val sectionGap = 10.dp
/**
 * Width of the team logo slot in player rows, and of the matching spacer in the player header when
 * showTeam is true.
 */
private val largeGap = 32.dp

/**
 * The 42dp box is drawn even when logoRes is null, so the team name starts at the same x whether
 * or not a logo exists.
 */
@Composable
private fun renderTeamLogo(logoRes: Int?, size: Dp, contentDescription: String) {
  Box(modifier = Modifier.width(42.dp), contentAlignment = Alignment.Center) {
    if (logoRes != null) {
      Image(painterResource(logoRes), contentDescription, Modifier.align(Alignment.Center).size(size))
    }
  }
}

/**
 * Header for player rows: rank, player, an optional largeGap spacer for the logo slot when
 * showTeam is true, then the stat label right-aligned over the value column.
 */
@Composable
private fun PlayerStat.renderPlayerState(showTeam: Boolean) {
  val density = LocalDensity.current
  renderCardContainer {
    renderHeaderLabel(Modifier.width(spToDp(innerPadding, density)), stringResource(R.string.stats_label_rank))
    renderHeaderLabel(Modifier.weight(1f), stringResource(R.string.stats_label_player))
    if (showTeam) Spacer(Modifier.width(largeGap))
    renderHeaderLabel(Modifier.width(spToDp(outerPadding, density)), statLabel, TextAlign.End)
  }
}

@Composable
private fun PlayerRow.renderPlayerCard(showTeam: Boolean, isSmall: Boolean, onPlayerTap: (PlayerKey) -> Unit, onTeamTap: (Int) -> Unit) {
  // A row with a player key opens the player; otherwise it falls back to the team, if any.
  val playerModifier = playerLink?.let { rowKey -> Modifier.clickable { onPlayerTap(rowKey) } }
  val rowTeamId = teamId
  // If both playerLink and teamId are null, the modifier stays null and the row gets no click
  // handler.
  val cardInteractionModifier = playerModifier ?: rowTeamId?.let { team -> Modifier.clickable { onTeamTap(team) } }
  Row(
    modifier = Modifier.background(AppColors.current.surface.row).then(cardInteractionModifier ?: Modifier).padding(12.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Spotlight rows use 17.5sp text, others 13.5sp. The same size goes to the rank, the name and
    // the value.
    val fontSize = if (spotlight) 17.5.sp else 13.5.sp
    renderLeadingLabel(rank, fontSize)
    // The headshot slot is only added when isSmall is true. Its photo is 42sp in spotlight rows
    // and 24sp otherwise, converted to dp. The slot keeps its width even when headshotUrl is null.
    if (isSmall) {
      Box(modifier = Modifier.width(42.dp), contentAlignment = Alignment.Center) {
        val density = LocalDensity.current
        val photoSize = spToDp(if (spotlight) 42.sp else 24.sp, density)
        val url = headshotUrl
        if (url != null) {
          AsyncImage(url, null, Modifier.size(photoSize))
        }
      }
      Spacer(modifier = Modifier.width(sectionGap))
    }
    Text(
      text = buildAnnotatedString {
        append(label)
        // Qualified with this@renderPlayerCard so the row's own extra is read inside the string
        // builder.
        val extra = this@renderPlayerCard.extra
        if (!extra.isNullOrBlank()) {
          withStyle(SpanStyle(color = AppColors.current.text.secondary, fontSize = if (spotlight) 13.sp else 12.sp, fontWeight = FontWeight.Normal)) {
            // Spotlight puts extra on its own line, while a normal row adds it after a space. For
            // example, label "A" with extra "B" gives "A\nB" or "A B".
            if (spotlight) {
              append("\n" + extra)
            } else {
              append(" " + extra)
            }
            // The team name is only appended here, inside the non-blank extra branch, when the
            // logo column is hidden.
            if (!showTeam) {
              append("\n" + teamName)
            }
          }
        }
      },
      modifier = Modifier.weight(1f),
      color = AppColors.current.text.primary,
      fontSize = fontSize,
      fontWeight = FontWeight.Medium,
      overflow = TextOverflow.Ellipsis,
      maxLines = if (spotlight) 3 else 2
    )
    val logo = teamLogo
    // With showTeam false or no logo, this slot is left out completely.
    if (showTeam && logo != null) {
      Box(modifier = Modifier.width(largeGap), contentAlignment = Alignment.Center) {
        val logoModifier = Modifier.align(Alignment.Center).size(if (spotlight) 24.dp else 16.dp)
        // Tapping the logo opens the team without a ripple. With no team id the logo is not
        // clickable.
        val tapModifier = if (rowTeamId != null) Modifier.noRippleClickable { teamId?.let(onTeamTap) } else Modifier
        Image(painterResource(logo), teamName, logoModifier.then(tapModifier))
      }
    }
    renderTrailingValue(stat, fontSize)
  }
}

/**
 * Rank text is fixed to the innerPadding width so every row's name column starts at the same x.
 */
@Composable
private fun renderLeadingLabel(text: String, fontSize: TextUnit) {
  val density = LocalDensity.current
  Text(
    text = text,
    modifier = Modifier.width(spToDp(innerPadding, density)),
    color = AppColors.current.text.primary,
    fontSize = fontSize,
    fontWeight = FontWeight.Medium
  )
}

/**
 * The condition, if not blank, goes on a second line in smaller secondary text. The 36dp top
 * padding spaces this header from the content above it.
 */
@Composable
fun renderSectionHeader(state: SectionHeader) {
  Text(
    text = buildAnnotatedString {
      append(state.label)
      val subtitle = state.condition
      if (!subtitle.isNullOrBlank()) {
        withStyle(SpanStyle(color = AppColors.current.text.secondary, fontSize = 11.5.sp, fontWeight = FontWeight.Normal)) {
          append("\n" + subtitle)
        }
      }
    },
    modifier = Modifier.fillMaxWidth().wrapContentHeight().background(AppColors.current.surface.container).padding(start = 12.dp, top = 36.dp, end = 12.dp),
    color = AppColors.current.text.primary,
    fontSize = 16.5.sp,
    fontWeight = FontWeight.Medium
  )
}

/**
 * The tap passes the whole Footer back, so the caller decides what to open from its fields.
 */
@Composable
fun renderViewMore(state: Footer, onViewMoreTap: (Footer) -> Unit) {
  Text(
    text = state.linkText,
    modifier = Modifier.fillMaxWidth().wrapContentHeight().background(AppColors.current.surface.container).noRippleClickable { onViewMoreTap(state) }.padding(top = 6.dp, end = 12.dp),
    color = AppColors.current.text.link,
    fontSize = 13.5.sp,
    fontWeight = FontWeight.Normal,
    textAlign = TextAlign.End
  )
}

/**
 * Chooses the column header: TeamStat gets the team header from renderLoading, PlayerStat gets the
 * player header.
 */
@Composable
fun renderStateItem(state: DetailState, showTeam: Boolean) {
  when (state) {
    is TeamStat -> renderLoading(state)
    is PlayerStat -> state.renderPlayerState(showTeam)
  }
}

/**
 * Shared container for header rows. The content runs in RowScope so callers can use
 * Modifier.weight for the flexible middle column.
 */
@Composable
private fun renderCardContainer(content: @Composable RowScope.() -> Unit) {
  Row(
    modifier = Modifier.fillMaxWidth().wrapContentHeight().background(AppColors.current.surface.container).padding(horizontal = 12.dp, vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically
  ) { content() }
}

@Composable
fun renderHeaderLabel(modifier: Modifier, text: String, textAlign: TextAlign = TextAlign.Start) {
  Text(
    text = text,
    modifier = modifier,
    color = AppColors.current.text.primary,
    fontSize = 10.5.sp,
    textAlign = textAlign
  )
}

/**
 * Sends each row to its card. Team rows only receive the team callback.
 */
@Composable
fun renderMatchRow(state: MatchRowState, showTeam: Boolean, isSmall: Boolean, onTeamTap: (Int) -> Unit, onPlayerTap: (PlayerKey) -> Unit) {
  when (state) {
    is TeamRow -> state.renderTeamCard(showTeam, onTeamTap)
    is PlayerRow -> state.renderPlayerCard(showTeam, isSmall, onPlayerTap, onTeamTap)
  }
}

/**
 * Value text is end-aligned in the outerPadding width so numbers line up on their right edge.
 */
@Composable
private fun renderTrailingValue(text: String, fontSize: TextUnit) {
  val density = LocalDensity.current
  Text(
    text = text,
    modifier = Modifier.width(spToDp(outerPadding, density)),
    color = AppColors.current.text.primary,
    fontSize = fontSize,
    fontWeight = FontWeight.Medium,
    textAlign = TextAlign.End
  )
}

/**
 * Team header row: rank, team, then the stat label. No spacer is added for a logo slot.
 */
@Composable
private fun renderLoading(state: TeamStat) {
  val density = LocalDensity.current
  renderCardContainer {
    renderHeaderLabel(Modifier.width(spToDp(innerPadding, density)), stringResource(R.string.stats_label_rank))
    renderHeaderLabel(Modifier.weight(1f), stringResource(R.string.stats_label_team))
    renderHeaderLabel(Modifier.width(spToDp(outerPadding, density)), state.statLabel, TextAlign.End)
  }
}

/**
 * The whole card is clickable only when teamId is non-null. The 42dp logo box and sectionGap are
 * added only when showTeam is true. The logo is 42dp in spotlight rows and 18dp otherwise. The
 * name is cut to 2 lines in spotlight rows and 1 otherwise.
 */
@Composable
private fun TeamRow.renderTeamCard(showTeam: Boolean, onTeamTap: (Int) -> Unit) {
  val cardInteractionModifier = teamId?.let { team -> Modifier.clickable { onTeamTap(team) } }
  Row(
    modifier = Modifier.background(AppColors.current.surface.row).then(cardInteractionModifier ?: Modifier).padding(12.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    val fontSize = if (spotlight) 17.5.sp else 13.5.sp
    val logoSize = if (spotlight) 42.dp else 18.dp
    renderLeadingLabel(rank, fontSize)
    if (showTeam) {
      renderTeamLogo(teamLogo, logoSize, teamName)
      Spacer(modifier = Modifier.width(sectionGap))
    }
    Text(
      text = buildAnnotatedString { append(label) },
      modifier = Modifier.weight(1f),
      color = AppColors.current.text.primary,
      fontSize = fontSize,
      fontWeight = FontWeight.Medium,
      overflow = TextOverflow.Ellipsis,
      maxLines = if (spotlight) 2 else 1
    )
    renderTrailingValue(stat, fontSize)
  }
}
