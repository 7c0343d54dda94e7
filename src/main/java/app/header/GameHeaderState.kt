package app.header

/** The game screen's header: both teams, the status line and the favourite star. */
data class GameHeaderState(
    val awayTeam: HeaderTeam,
    val homeTeam: HeaderTeam,
    val status: String,
    val detail: String?,
    val isFavorite: Boolean,
    val showTeamLogoTip: Boolean,
)

/** One side of the header; [score] is null before the start. */
data class HeaderTeam(
    val id: Int,
    val name: String,
    val record: String?,
    val logoId: Int?,
    val score: String?,
    val isWinner: Boolean,
)
