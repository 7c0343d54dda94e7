package app.ads2

/**
 * Which waterfall of the configuration a slot takes. The order picks the default slot lists of
 * [Waterfall] (game, header, news, near).
 */
enum class AdPlacement {
    SCHEDULE,
    BANNER,
    NEWS,
    INTERSTITIAL,
}
