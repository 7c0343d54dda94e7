/*
 * Game status for an upcoming game: styled status text, optional odds and a preseason-name length
 * flag.
 */
package app.schedule2

import androidx.compose.ui.text.AnnotatedString

internal data class Scheduled(
    val status: AnnotatedString,
    val odds: String?,
    val longPreseasonName: Boolean,
) : GameStatus2
