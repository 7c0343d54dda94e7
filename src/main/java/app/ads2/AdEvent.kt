package app.ads2

/** What an ad slot reports to its owner while it loads and shows. */
sealed interface AdEvent {
    /** A slot's ad is on its way (the auction runs). */
    data object Loading : AdEvent
}

/** A failed load, with its reason. */
typealias AdFailure = Failed

/** What a loader tells its owner. */
typealias AdResult = AdEvent

typealias AdResultCallback = (AdEvent) -> Unit

data object AdRequested : AdEvent

data object AdLoaded : AdEvent

data object AdShown : AdEvent

data object AdClicked : AdEvent

data object AdClosed : AdEvent
