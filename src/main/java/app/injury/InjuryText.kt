package app.injury

import com.selterex.domain.response.InjuryPractice
import com.selterex.domain.response.InjuryStatus
import com.sports.schedules.scores.basketball.women.wnba.R

/** The short label of an injury status; null when the status is unknown. */
fun InjuryStatus.toStatusRes(): Int? = when (this) {
    InjuryStatus.Out -> R.string.injury_status_out
    InjuryStatus.Questionable -> R.string.injury_status_questionable
    InjuryStatus.Doubtful -> R.string.injury_status_doubtful
    InjuryStatus.Unknown -> null
}

/** The label of a practice status; null when it is unknown. */
fun InjuryPractice.toPracticeRes(): Int? = when (this) {
    InjuryPractice.None -> R.string.injury_practice_none
    InjuryPractice.Limited -> R.string.injury_practice_limited
    InjuryPractice.Full -> R.string.injury_practice_full
    InjuryPractice.Unknown -> null
}
