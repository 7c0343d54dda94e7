package app.ui.text

/** A team's name as the lists show it: [name] in full, [shortName] where room is short. */
data class TeamDisplayName(val name: String, val shortName: String) {
    fun text(short: Boolean): String = if (short) shortName else name

    fun displayName(short: Boolean = false): String = text(short)

    fun label(short: Boolean): String = text(short)
}
