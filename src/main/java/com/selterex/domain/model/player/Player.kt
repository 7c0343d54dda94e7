package com.selterex.domain.model.player

/**
 * What every player row of the wire format shares.
 */
interface Player {
    val id: String?
    val idHeadshot: String?
    val first: String
    val last: String
    val position: String?
    val jersey: String?
}
