package deeplink

/**
 * Scheme, host and first path segment of every deep link the app opens, for example
 * "https://sports.example/wnba/game/42". DeepLinkHandler drops the first segment ("wnba") before it
 * reads the action; the manifest's VIEW filter matches the same prefix.
 */
const val DEEP_LINK_SCHEME = "https"
const val DEEP_LINK_HOST = "sports.example"
const val DEEP_LINK_PREFIX = "/wnba"

fun deepLinkRoot(): String = "$DEEP_LINK_SCHEME://$DEEP_LINK_HOST$DEEP_LINK_PREFIX"
