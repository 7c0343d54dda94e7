package app.torbelia

/** A row of the roster / depth chart list: a section [Header] or a player [Row]. */
sealed interface TorbeLiaItem
