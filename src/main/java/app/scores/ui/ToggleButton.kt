/*
 * This draws a LegendViewModel's legend by collecting its State flow and drawing nothing while the
 * value is null. It shows the empty text when there is one, then lists each section as a title row
 * followed by its entries in a single lazy column.
 */
package app.scores.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.legend.LegendViewModel
import app.theme.LocalAppColors

/** The legend sheet: each section's title over its abbreviations and what they stand for. */
@Composable
fun LegendViewModel.ToggleButton() {
    val state by State.collectAsState()
    val colors = LocalAppColors.current
    val legend = state ?: return
    legend.emptyText?.let { Text(it, Modifier.fillMaxWidth().padding(24.dp), color = colors.text, fontSize = 15.sp) }
    LazyColumn(Modifier.fillMaxWidth()) {
        legend.sections.forEach { section ->
            item(key = section.label) {
                Text(section.label, Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp), color = colors.text, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
            // Entry keys join the section label and the entry label, so equal entry labels in
            // different sections don't clash with each other. Section titles use the bare section
            // label as their key.
            items(section.items, key = { "${section.label}-${it.label}" }) { entry ->
                Text(
                    "${entry.label}  ${entry.description}",
                    Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = colors.text,
                    fontSize = 14.sp,
                )
            }
        }
    }
}
