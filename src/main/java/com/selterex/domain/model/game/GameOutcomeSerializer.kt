/*
 * Binds GameOutcome to the shared enum serializer, given every entry and Unknown.
 */
package com.selterex.domain.model.game

import com.selterex.domain.response.EnumIgnoreUnknownSerializer

object GameOutcomeSerializer : EnumIgnoreUnknownSerializer<GameOutcome>(
    GameOutcome.entries,
    GameOutcome.Unknown,
)
