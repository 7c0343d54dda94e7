package app.startup

/**
 * Where the start's data initialization stands; ScheduleSyncObserver publishes it and the start
 * screen is shown once a run is done.
 */
sealed interface InitializationState {
    /** Set when a run is done: the first screen may show. */
    val lastDisplayedTime: Long? get() = null

    data object NotStarted : InitializationState

    data object Started : InitializationState

    data object Done : InitializationState {
        override val lastDisplayedTime: Long get() = System.currentTimeMillis()
    }
}
