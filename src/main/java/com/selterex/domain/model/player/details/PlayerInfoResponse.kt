/*
 * Models a player's profile decoded from single-letter keys, with nested headshot and birth-place
 * records, plus an extension that picks the image id.
 */
package com.selterex.domain.model.player.details

import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.LocalDateSerializer

/**
 * Falls back to the player's own id when the headshot or its id is null; e.g. headshot null and id
 * "p1" gives "p1".
 */
val PlayerInfoResponse.headshotId get() = this.headshot?.id ?: this.id

/**
 * Only active is non-nullable and has no default, so a payload without the a key fails to decode;
 * previousTeams is a set, so repeated values collapse.
 */
@Serializable
data class PlayerInfoResponse(
    @SerialName("i") val id: String?,
    @SerialName("z") val headshot: Headshot?,
    @SerialName("a") val active: Boolean,
    @SerialName("f") val first: String?,
    @SerialName("m") val middle: String?,
    @SerialName("l") val last: String?,
    @SerialName("n") val nickname: String?,
    @SerialName("p") val position: String?,
    @SerialName("q") val positionCode: String?,
    @SerialName("j") val jersey: String?,
    @SerialName("b") val birthPlace: BirthPlace?,
    @SerialName("h") val height: String?,
    @SerialName("w") val weight: Int?,
    @SerialName("t") val currentTeam: Int?,
    @SerialName("u") val previousTeams: Set<Int>?,
    @SerialName("c") val college: String?,
    @SerialName("d") val draft: String?,
    @SerialName("e") val experience: String?,
) {
    /**
     * Image id with optional pixel width and height.
     */
    @Serializable
    data class Headshot(
        @SerialName("i") val id: String?,
        @SerialName("w") val width: Int?,
        @SerialName("h") val height: Int?,
    )

    /**
     * Date is parsed by LocalDateSerializer; age is stored as sent and is not derived from date.
     */
    @Serializable
    data class BirthPlace(
        @SerialName("c") val city: String?,
        @SerialName("s") val state: String?,
        @SerialName("e") val country: String?,
        @SerialName("d") @Serializable(with = LocalDateSerializer::class) val date: LocalDate?,
        @SerialName("a") val age: Int?,
    )
}
