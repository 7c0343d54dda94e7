/*
 * Models one standings section for kotlinx.serialization, mapping one-letter JSON keys onto
 * properties and nesting a list of StandingsSubSection.
 */
package com.selterex.domain.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so each one accepts JSON null.
 */
@Serializable
data class StandingsSection(
    @SerialName("l")
    val label: String?,
    @SerialName("h")
    internal val sectionHeaders: List<String>?,
    @SerialName("s")
    val subsections: List<StandingsSubSection>?,
    @SerialName("c")
    val conferenceId: Int?,
    @SerialName("d")
    val divisionId: Int?,
    @SerialName("u")
    val teamPageIndicator: Int?
)
