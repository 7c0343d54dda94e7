package app.draft

/** A row of the draft board: a round's header or a pick. */
sealed interface DraftListItem {
    val panelKey: String
}

/** The draft board's top bar: the scaffold shows the draft bar while the board loads or not. */
data class DraftTopBarVisualState(val isLoading: Boolean)
