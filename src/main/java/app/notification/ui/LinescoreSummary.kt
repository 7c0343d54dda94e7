/*
 * Renders a linescore table by measuring the first home and away row labels to size one shared
 * label column. It then stacks a divider, a header of linescore cells, the home rows, a row
 * divider and the away rows. Every part below the divider receives the same labelWidth.
 * showScoreRows puts one team's rows into a single TableRow.
 */
package app.notification.ui

import android.Manifest
import android.os.Build
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import java.io.Closeable
import java.io.IOException
import java.util.Locale

/** Score summary table renderer. */
@Composable
fun showScoreSummary(state: LinescoreState) {
    // rememberTextMeasurer keeps one measurer across recompositions, so relabelling on each
    // recomposition reuses it rather than building a new one.
    val textMeasurer = rememberTextMeasurer()
    // The label column fits the widest first-row label plus some padding.
    val labelWidths = listOfNotNull(state.home.firstOrNull()?.name, state.away.firstOrNull()?.name).map { name ->
        val layoutResult = textMeasurer.measure(AnnotatedString(name), style = TextStyle(fontSize = 14.sp), softWrap = false)
        // Measured pixels become dp at the current density, e.g. 120 px at density 2.0 gives 60
        // dp, and labelWidth then comes to 68 dp.
        with(LocalDensity.current) { layoutResult.size.width.toDp() }
    }
    // At least one of home or away must have a first row; if both are empty, labelWidths is empty
    // and max() throws NoSuchElementException.
    val labelWidth = labelWidths.max() + 8.dp
    // The Column's child order is the on-screen order: the home block sits above the away block,
    // with TableRowDivider between them.
    Column {
        TableDivider(null, true)
        // The header cells get the same labelWidth as both row groups, so the header's label cell
        // and the rows' label cells share one width.
        TableHeader(modifier = Modifier.fillMaxWidth()) { LinescoreHeaderCells(state, labelWidth) }
        // Home and away go through the same helper, each becoming one TableRow built from its own
        // list.
        showScoreRows(state.home, labelWidth)
        TableRowDivider()
        showScoreRows(state.away, labelWidth)
    }
}

/** One team's rows of the score summary table. */
@Composable
fun showScoreRows(rows: ImmutableList<LinescoreRow>, labelWidth: Dp) {
    // The whole list goes into one TableRow call, and LinescoreRowCells lays out the individual
    // rows and their cells inside it.
    TableRow(false) { LinescoreRowCells(rows, labelWidth) }
}
