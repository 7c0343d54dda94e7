/*
 * Game status for a finished game, carried as styled display text.
 */
package app.schedule2

import androidx.compose.ui.text.AnnotatedString

internal data class Complete(
    val status: AnnotatedString,
) : GameStatus2
