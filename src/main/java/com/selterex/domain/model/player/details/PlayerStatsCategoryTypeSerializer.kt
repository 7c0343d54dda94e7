/*
 * Binds PlayerStatsCategoryType to EnumIgnoreUnknownSerializer, passing all its entries plus
 * Unknown as a second argument.
 */
package com.selterex.domain.model.player.details

import com.selterex.domain.response.EnumIgnoreUnknownSerializer

object PlayerStatsCategoryTypeSerializer : EnumIgnoreUnknownSerializer<PlayerStatsCategoryType>(
    PlayerStatsCategoryType.entries,
    PlayerStatsCategoryType.Unknown
)
