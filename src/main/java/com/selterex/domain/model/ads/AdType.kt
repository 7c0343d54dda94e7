/*
 * Lists the ad formats as plain constants with no attached data.
 */
package com.selterex.domain.model.ads

enum class AdType {
    Banner,
    LargeBanner,
    Rectangle,
    Native,
    Leaderboard,
    Interstitial,
}
