package app.picks

import com.selterex.domain.model.draft.DraftPick

/** A pick is made once its player is named. */
val DraftPick.hasPlayer: Boolean
    get() = firstName != null || lastName != null

/** The picked player's first and last name. */
val DraftPick.playerName: String?
    get() = listOfNotNull(firstName, lastName).joinToString(" ").ifEmpty { null }
