/*
 * Serializable wrapper that maps each string key to a list of Rank values.
 */
package com.selterex.domain.model.poll

import com.selterex.domain.model.team.Rank
import kotlinx.serialization.Serializable

@Serializable
class PollContainer(val polls: Map<String, List<Rank>>)
