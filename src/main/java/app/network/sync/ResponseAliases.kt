/*
 * Type aliases that give domain and Retrofit response types the names other sync code uses for
 * them.
 */
package app.network.sync

import com.selterex.domain.model.draft.DraftPick
import com.selterex.domain.model.stats.leader.PlayerBririRo
import com.selterex.domain.model.stats.season.PlayerStats
import com.selterex.domain.response.DraftResponse
import com.selterex.domain.response.LegendsResponse
import retrofit2.Response

// The names the wrappers give the models ScoresService answers with.
typealias UserRequest = DraftResponse
typealias UserResponse = PlayerStats
typealias UserSeasonResponse = DraftPick
typealias PlayerLeadersResponse = PlayerBririRo
/**
 * Unlike the other aliases, this one keeps Retrofit's Response wrapper, so the status as well as
 * the body stays reachable.
 */
typealias StandingsResponse = Response<LegendsResponse>
