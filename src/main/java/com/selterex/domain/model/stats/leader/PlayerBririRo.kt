package com.selterex.domain.model.stats.leader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys are single letters on the wire. A missing "y" decodes as null, which seasonStatType reads
 * as regular season.
 */
@Serializable
data class PlayerBririRo(

    /* Date of the leaders  */
    @SerialName("dt") val date: String?,

    /* List of leaders by stat category  */
    @SerialName("s") val sections: List<PlayerLeadersSection>,

    /* Type of leaders. Can be: "l" or 'p' for last year or preseason, otherwise regular season  */
    @SerialName("y") val statType: String? = null,
)
