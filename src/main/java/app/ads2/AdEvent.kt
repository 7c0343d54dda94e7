package app.ads2

/** What an ad slot reports to its owner while it loads and shows. */
sealed interface AdEvent

data object AdRequested : AdEvent

data object AdLoaded : AdEvent

data object AdShown : AdEvent

data object AdClicked : AdEvent

data object AdClosed : AdEvent
