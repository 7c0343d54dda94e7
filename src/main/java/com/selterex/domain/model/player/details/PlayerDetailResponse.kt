/*
 * Sealed common shape for player detail payloads: nullable player info, stat category list and
 * summary.
 */
package com.selterex.domain.model.player.details

import kotlinx.serialization.Serializable

@Serializable
sealed interface PlayerDetailResponse {
    val info: PlayerInfoResponse?
    val stats: List<PlayerStatsCategory>?
    val summary: PlayerDetailSummary?
}
