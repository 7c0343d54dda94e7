/*
 * Serializes PlayerStatus through the shared enum serializer, given every entry and Unknown as the
 * fallback.
 */
package com.selterex.domain.model.player

import com.selterex.domain.response.EnumIgnoreUnknownSerializer

object PlayerStatusSerializer : EnumIgnoreUnknownSerializer<PlayerStatus>(
    PlayerStatus.entries,
    PlayerStatus.Unknown,
)
