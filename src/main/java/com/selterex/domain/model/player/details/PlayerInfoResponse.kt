package com.selterex.domain.model.player.details

/**
 * Falls back to the player's own id when headshot or its id is null.
 */
val PlayerInfoResponse.headshotId get() = this.headshot?.id ?: this.id
