package com.selterex.domain.model.alarm

/**
 * The outcome of saving an alarm, for the snackbar that reports it.
 */
data class AlarmMessage(
    val type: Type,
    val teamId: Int?,
    val otherTeamId: Int?,
    val success: Boolean = false,
) {
    enum class Type { Update, Remove, Unchanged }
}
