/*
 * Serializes PitchResult over all its entries, passing Unknown as the fallback value.
 */
package com.selterex.domain.model.game.plays.baseball

import com.selterex.domain.response.EnumIgnoreUnknownSerializer

object PitchResultSerializer : EnumIgnoreUnknownSerializer<PitchResult>(PitchResult.entries, PitchResult.Unknown)
