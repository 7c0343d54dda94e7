/*
 * Holds nullable status, practice and description values plus a highlight flag.
 */
package app.torbelia

public data class Injury(
    val status: Int?,
    val practice: Int?,
    val description: String?,
    val highlightDescription: Boolean,
)
