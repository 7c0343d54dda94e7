/*
 * Lists the four ad networks; AdNetwork.trackValue reports their constant names.
 */
package com.selterex.domain.model.ads

enum class AdNetwork {
    AdMob,
    Nimbus,
    Amazon,
    BackFill,
}
