/*
 * Uses the shared enum serializer with Regular as the default, since GameType has no Unknown
 * entry.
 */
package com.selterex.domain.model.game

import com.selterex.domain.response.EnumIgnoreUnknownSerializer

object GameTypeSerializer :
    EnumIgnoreUnknownSerializer<GameType>(GameType.entries, GameType.Regular)
