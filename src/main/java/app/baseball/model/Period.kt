/*
 * Keyed, labelled period holding both teams' short names and logos; the logo descriptions must be
 * non-null.
 */
package app.baseball.model

data class Period(
    override val key: String,
    override val label: String,
    val homeShortName: String?,
    val awayShortName: String?,
    val homeLogoResource: Int?,
    val awayLogoResource: Int?,
    val homeLogoContentDescription: String,
    val awayLogoContentDescription: String,
) : Identifiable, Labeled
