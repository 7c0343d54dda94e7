/*
 * Carries a baseball game's live status, read from short serialized keys, filling the shared
 * LiveStatus properties and adding a fieldInfo of type BaseballFieldInfo.
 */
package com.selterex.domain.model.game

import com.selterex.domain.model.game.field.BaseballFieldInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any key still decodes, and callers must
 * handle null for each.
 */
@Serializable
class LiveStatusBaseball(
    @SerialName("t") override val time: String? = null,
    @SerialName("p") override val period: Int? = null,
    @SerialName("pd") override val periodDisplay: String? = null,
    @SerialName("f") override val flag: String? = null,
    @SerialName("s1") override val lastPlay: String? = null,
    @SerialName("dd") override val delayDescription: String? = null,
    @SerialName("gh") override val highlight: String? = null,
    @SerialName("pp") override val powerPlayDescription: String? = null,
    @SerialName("fi") val fieldInfo: BaseballFieldInfo? = null
) : LiveStatus
