/*
 * Maps each line scope to its previous games under key "p", with LineScopeSerializer encoding the
 * map keys.
 */
package com.selterex.domain.response

import com.selterex.domain.model.game.PreviousGames
import com.selterex.domain.model.lines.LineScope
import com.selterex.domain.model.lines.LineScopeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * previousGames is nullable, so callers must handle a null map as a case apart from an empty one.
 */
@Serializable
data class GameDetailsResponse(
    @SerialName("p")
    val previousGames: Map<@Serializable(with = LineScopeSerializer::class) LineScope, PreviousGames>?,
)
