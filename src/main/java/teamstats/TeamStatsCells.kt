/*
 * Provides the building blocks of the team stats tables. These are a list that reports scroll
 * deltas, text styles for headers, labels and values, and a value with its rank appended. The list
 * watches scrolling through a nested-scroll connection. StatValueText takes the annotated string
 * that buildStatValue makes.
 */
package teamstats

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors

/** A list that reports each vertical scroll delta (negative while its content moves up). */
@Composable
fun ScrollAwareLazyColumn(
    onScroll: (Int) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    content: LazyListScope.() -> Unit,
) {
    // Keyed on onScroll, so a new callback gets a new connection instead of the old lambda still
    // being called.
    val connection = remember(onScroll) {
        object : NestedScrollConnection {
            /**
             * onPreScroll sees each delta before the list scrolls. Returning Offset.Zero consumes
             * nothing, so the list still scrolls the full amount.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // The y delta is truncated toward zero, so a delta of -0.7 is reported as 0.
                onScroll(available.y.toInt())
                return Offset.Zero
            }
        }
    }
    LazyColumn(modifier = modifier.nestedScroll(connection), state = state, content = content)
}

@Composable
fun StatHeaderText(modifier: Modifier, text: String, textAlign: TextAlign = TextAlign.End) {
    Text(text, modifier, color = LocalAppColors.current.text, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, textAlign = textAlign, maxLines = 1)
}

@Composable
fun StatLabelText(modifier: Modifier, text: String, textAlign: TextAlign, color: Color) {
    Text(text, modifier, color = color, fontSize = 14.sp, textAlign = textAlign)
}

@Composable
fun StatValueText(modifier: Modifier, text: AnnotatedString) {
    Text(text, modifier, color = LocalAppColors.current.text, fontSize = 14.sp, textAlign = TextAlign.End, maxLines = 1)
}

/** The value, followed by its rank in smaller [color] text when there is one. */
fun buildStatValue(value: String?, rank: String?, color: Color): AnnotatedString = buildAnnotatedString {
    append(value.orEmpty())
    // The rank follows a space in a smaller span, so value "12.5" with rank "3" reads "12.5 3". A
    // null value shows as empty text, and its rank still appears.
    if (rank != null) withStyle(SpanStyle(color = color, fontSize = 11.sp)) { append(" $rank") }
}
