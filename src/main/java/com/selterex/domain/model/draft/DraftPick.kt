/*
 * Describes one draft selection as a kotlinx-serialization record whose round, pick within round,
 * overall pick and team are required, while the other fields default to null and may be missing
 * from the input.
 */
package com.selterex.domain.model.draft

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName sets the short JSON key, so renaming a Kotlin property leaves the encoded form
 * unchanged, but editing a key changes the wire format.
 */
@Serializable
data class DraftPick(
    @SerialName("r")
    val round: Int,
    @SerialName("rp")
    val roundPick: Int,
    @SerialName("op")
    val overallPick: Int,
    @SerialName("t")
    val teamId: Int,
    @SerialName("ft")
    val fromTeamId: Int? = null,
    @SerialName("fn")
    val firstName: String? = null,
    @SerialName("ln")
    val lastName: String? = null,
    @SerialName("p")
    val position: String? = null,
    @SerialName("s")
    val school: String? = null,
    @SerialName("h")
    val height: String? = null,
    @SerialName("w")
    val weight: String? = null,
    @SerialName("ht")
    val homeTown: String? = null,
    @SerialName("y")
    val collegeYear: String? = null,
    @SerialName("tr")
    val timeRemaining: Int? = null,
    @SerialName("pi")
    val pickIn: Boolean? = null,
    @SerialName("i")
    val info: DraftPickInfo? = null,
)
