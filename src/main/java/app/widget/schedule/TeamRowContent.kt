/*
 * Draws one team's row in a Glance widget. invoke renders BaseballContent, which places an
 * optional logo, the seed or rank, a weighted inner Row holding BasketballContent's name, record
 * and favorite icon, and then the score column. Because the inner row takes the leftover width,
 * the score column stays at the right edge.
 */
package app.widget.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import com.sports.schedules.scores.basketball.women.wnba.R

/**
 * width is only compared against 300 to pick the name form: 280 shows shortName, while 300 or more
 * shows name.
 */
internal class TeamRowContent(val team: WidgetTeam, val width: Float) {
  @Composable
  operator fun RowScope.invoke() {
    BaseballContent()
  }

  // Team name (short form on narrow widgets), record and favorite marker.
  @Composable
  private fun RowScope.BasketballContent() {
    Text(
      text = if (width < 300) team.shortName else team.name,
      modifier = GlanceModifier,
      style = TextStyle(color = GlanceTheme.colors.onSurface, fontSize = 18.sp, textAlign = TextAlign.Start),
      maxLines = 1,
    )

    // The spacer sits inside this block, so a null record leaves no 6.dp gap after the name.
    team.record?.also {
      Spacer(GlanceModifier.width(6.dp))

      Text(
        text = it,
        style = TextStyle(color = GlanceTheme.colors.onTertiary, fontSize = 12.sp),
        maxLines = 1,
      )
    }

    if (team.favorite) {
      Image(
        provider = ImageProvider(R.drawable.favorite_list),
        contentDescription = "favorite team",
        modifier = GlanceModifier.padding(bottom = 4.dp).width(18.dp).height(18.dp),
      )
    }
  }

  // Logo, seed or rank, the name block and the score column.
  @Composable
  private fun RowScope.BaseballContent() {
    // Like the record, the 6.dp spacer is drawn only when a logo exists.
    team.logoResource?.also { image ->
      Image(
        provider = ImageProvider(image),
        contentDescription = "",
        modifier = GlanceModifier.width(18.dp).height(18.dp),
      )

      Spacer(GlanceModifier.width(6.dp))
    }

    (team.seed ?: team.rank)?.also {
      // seed wins when both are set and a null seed falls back to rank; with both null, neither
      // the text nor its 4.dp spacer is drawn.
      Text(
        text = it,
        modifier = GlanceModifier,
        style = TextStyle(
          color = GlanceTheme.colors.onSurface,
          fontSize = 18.sp,
          fontWeight = FontWeight.Bold,
          textAlign = TextAlign.Start,
        ),
        maxLines = 1,
      )

      Spacer(GlanceModifier.width(4.dp))
    }

    // Bottom alignment sets the 12.sp record and the favorite icon on the baseline side of the
    // 18.sp name.
    Row(modifier = GlanceModifier.defaultWeight(), verticalAlignment = Alignment.Bottom) {
      BasketballContent()
    }

    team.score?.also { score ->
      Spacer(GlanceModifier.width(6.dp))

      // With possession, a 16.dp icon plus a 2.dp gap come before the score, so the number shifts
      // left by 18.dp.
      if (team.possession) {
        Image(
          provider = ImageProvider(R.drawable.football_possession),
          contentDescription = "has possession",
          modifier = GlanceModifier.width(16.dp).height(16.dp),
        )

        Spacer(GlanceModifier.width(2.dp))
      }

      Text(
        text = score.toString(),
        style = TextStyle(color = GlanceTheme.colors.onSurface, fontSize = 18.sp, textAlign = TextAlign.End),
        maxLines = 1,
      )

      // Trailing widths after the score: a winner gets 2.dp, the triangle and 5.dp, while a
      // non-winner gets 11.dp. A null score skips this whole block and the elvis branch draws a
      // single 12.dp spacer.
      if (team.won) {
        Spacer(GlanceModifier.width(2.dp))

        Image(
          provider = ImageProvider(R.drawable.triangle_winner),
          contentDescription = "Winner",
        )

        Spacer(GlanceModifier.width(5.dp))
      } else {
        Spacer(GlanceModifier.width(11.dp))
      }
    } ?: Spacer(GlanceModifier.width(12.dp))
  }
}
