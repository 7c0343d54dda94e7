/*
 * Passes every GameStatus entry plus Scheduled, in the place the other serializers pass Unknown.
 */
package com.selterex.domain.model.game

import com.selterex.domain.response.EnumIgnoreUnknownSerializer

object GameStatusSerializer : EnumIgnoreUnknownSerializer<GameStatus>(
    GameStatus.entries,
    GameStatus.Scheduled,
)
