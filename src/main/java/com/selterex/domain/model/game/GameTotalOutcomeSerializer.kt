/*
 * Binds GameTotalOutcome to the shared enum serializer, passing every entry and Unknown as the
 * default.
 */
package com.selterex.domain.model.game

import com.selterex.domain.response.EnumIgnoreUnknownSerializer

object GameTotalOutcomeSerializer : EnumIgnoreUnknownSerializer<GameTotalOutcome>(
    GameTotalOutcome.entries,
    GameTotalOutcome.Unknown,
)
