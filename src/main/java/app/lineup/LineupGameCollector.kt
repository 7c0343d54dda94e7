package app.lineup

/**
 * Collector function for the lineup. Does not collect from the flow, but collects information
 * from shared state to build the lineup.
 */
private suspend fun collectGame(owner: LineupViewModel) {
   // Reads the current snapshot once instead of collecting. A null game is ignored by parseLineup.
   val game = owner.gameStore.gameStateFlow.value
    owner.parseLineup(game)
}
