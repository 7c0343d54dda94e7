/*
 * Builds the enum's serializer by giving the shared base class every FootballScoreType entry, plus
 * Unknown separately.
 */
package com.selterex.domain.model.game.plays.football

import com.selterex.domain.response.EnumIgnoreUnknownSerializer

object FootballScoreTypeSerializer : EnumIgnoreUnknownSerializer<FootballScoreType>(
    FootballScoreType.entries,
    FootballScoreType.Unknown,
)
