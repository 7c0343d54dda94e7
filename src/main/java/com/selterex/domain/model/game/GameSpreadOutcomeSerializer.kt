/*
 * Binds GameSpreadOutcome to the shared enum serializer, given every entry and Unknown.
 */
package com.selterex.domain.model.game

import com.selterex.domain.response.EnumIgnoreUnknownSerializer

object GameSpreadOutcomeSerializer : EnumIgnoreUnknownSerializer<GameSpreadOutcome>(
    GameSpreadOutcome.entries,
    GameSpreadOutcome.Unknown,
)
