/*
 * Shows the odds tab from linesFlow: an optional scope button bar, then either an empty-state
 * message or a lazy list built by oddsRows. A lifecycle observer forwards resume and pause events
 * to the view model while this composable stays in composition. The remaining composables are
 * small row, cell and text helpers for the tables. OddsTheme supplies fixed colours for results
 * and accent text.
 */
package app.odds

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.common.EmptyState
import app.ui.measure.ButtonBar
import kotlinx.collections.immutable.ImmutableList

/** The odds tab: scope buttons over the lines, betting trends and previous games. */
@Composable
fun OddsContent(viewModel: OddsViewModel, onGameTap: (String) -> Unit) {
    val owner = LocalLifecycleOwner.current
    // The effect is keyed on owner and viewModel, so a change in either removes the old observer
    // and registers a new one. onDispose removes the observer when the tab leaves composition, so
    // the view model gets no later events. If the lifecycle is already resumed when the observer
    // is added, it receives ON_RESUME straight away.
    DisposableEffect(owner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.onResume()
            if (event == Lifecycle.Event.ON_PAUSE) viewModel.onPause()
        }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    val state by viewModel.linesFlow.collectAsState()
    Column(Modifier.fillMaxSize()) {
        // A null buttonBarState hides the bar. Scope choices go to onScopeSelected.
        state.buttonBarState?.let { ButtonBar(it, viewModel::onScopeSelected) }
        // If no rows remain and emptyStateResource is null, nothing is shown below the bar.
        if (state.allRows().isEmpty()) {
            state.emptyStateResource?.let { EmptyState(it, null) }
        } else {
            LazyColumn(Modifier.fillMaxSize()) {
                // Whatever value oddsRows passes for a tapped game is turned into a string with
                // toString() before it reaches onGameTap.
                oddsRows(state, viewModel::onLineSelected, viewModel::onPreviousGamesSelected) { onGameTap(it.toString()) }
            }
        }
    }
}

/** The colours the odds rows read. */
internal object OddsTheme {
    /**
     * current returns the object itself, so OddsTheme.current.resultColors and
     * OddsTheme.resultColors read the same constants.
     */
    val current get() = this
    /**
     * These are fixed ARGB values for win, loss and neutral, in that order. They do not follow the
     * app theme.
     */
    val resultColors = ResultColors(Color(0xFF2E7D32), Color(0xFFC62828), Color.Gray)
    val textColors = TextColors(Color(0xFF1E88E5))

    class ResultColors(val win: Color, val loss: Color, val neutral: Color)

    class TextColors(val accent: Color)
}

@Composable
fun SectionLabel(label: String?, bold: Boolean) {
    // A null label renders as empty text. When bold is false the weight is null, which leaves the
    // default weight.
    Text(
        text = label.orEmpty(),
        fontWeight = if (bold) FontWeight.Bold else null,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
    )
}

@Composable
fun RowDivider(visible: Boolean) {
    if (visible) HorizontalDivider()
}

@Composable
fun TableHeaderRow(content: @Composable RowScope.() -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), content = content)
}

@Composable
fun TableHeaderCell(modifier: Modifier, label: Any) {
    // Kotlin's uppercase() is locale-invariant, so a header such as "ml" becomes "ML" in every
    // locale.
    Text(text = label.toString().uppercase(), fontSize = 12.sp, textAlign = TextAlign.Center, modifier = modifier)
}

@Composable
fun TableRowBox(content: @Composable BoxScope.() -> Unit) {
    Box(Modifier.fillMaxWidth().padding(vertical = 8.dp), content = content)
}

/** A row of the lines table: one cell per line type, text and odds or plain text. */
@Composable
fun LinesRow(cells: ImmutableList<Any>) {
    TableHeaderRow {
        cells.forEachIndexed { index, cell ->
            val text = if (cell is LineRow) listOfNotNull(cell.label, cell.extra).joinToString("  ") else cell.toString()
            // Column 1 gets weight 0.85 and every other column gets 1. With three cells the widths
            // split 1 : 0.85 : 1, giving column 1 about 30% of the row.
            Text(text = text, textAlign = TextAlign.Center, modifier = Modifier.weight(if (index == 1) 0.85f else 1f))
        }
    }
}

/** A betting-trend row: away value, the label, home value; the leader in bold. */
@Composable
fun RecordRowContent(row: StatRow) {
    // If both sides use the same resource, one label is shown; otherwise the label reads "away /
    // home".
    val label = if (row.awayLabelResource == row.homeLabelResource) {
        stringResource(row.homeLabelResource)
    } else {
        stringResource(row.awayLabelResource) + " / " + stringResource(row.homeLabelResource)
    }
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // A side's value is bold only when its highlighted flag is set, so both sides or neither
        // can be bold.
        Text(row.awayStat.text, fontWeight = if (row.awayStat.highlighted) FontWeight.Bold else null)
        Text(label)
        Text(row.homeStat.text, fontWeight = if (row.homeStat.highlighted) FontWeight.Bold else null)
    }
}

@Composable
fun showText(modifier: Modifier = Modifier, text: String, maxLines: Int = 1, fontWeight: FontWeight? = null) {
    Text(text = text, modifier = modifier, maxLines = maxLines, fontWeight = fontWeight)
}

@Composable
fun showTitle(modifier: Modifier, text: AnnotatedString, maxLines: Int) {
    Text(text = text, modifier = modifier, maxLines = maxLines, fontWeight = FontWeight.Medium)
}

/** [text] followed by [highlight] in [color] on its own line. */
fun highlightText(text: String, highlight: String?, color: Color): AnnotatedString = buildAnnotatedString {
    append(text)
    // A null or empty highlight returns the text alone, with no trailing newline.
    if (!highlight.isNullOrEmpty()) {
        append("\n")
        withStyle(SpanStyle(color = color, fontSize = 12.sp)) { append(highlight) }
    }
}

@Composable
fun renderUppercaseText(text: String, size: Int, modifier: Modifier) {
    // The font size is size plus 7 sp, so a size of 5 gives 12 sp.
    Text(text = text.uppercase(), fontSize = (size + 7).sp, maxLines = 1, modifier = modifier)
}

@Composable
fun renderIcon(
    painter: Painter,
    description: String?,
    modifier: Modifier,
    alignment: Alignment?,
    contentScale: ContentScale?,
    alpha: Float,
) {
    // A null alignment falls back to Center and a null contentScale to Fit. An alpha of exactly 0
    // is drawn at 1, while a value such as 0.5 is kept as given.
    Image(painter, description, modifier, alignment ?: Alignment.Center, contentScale ?: ContentScale.Fit, if (alpha == 0f) 1f else alpha)
}
