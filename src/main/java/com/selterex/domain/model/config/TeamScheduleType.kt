package com.selterex.domain.model.config

/** How a team's schedule is laid out. */
enum class TeamScheduleType(val key: String) {
    List("list"),
    Calendar("calendar");

    companion object {
        fun fromKey(key: String?): TeamScheduleType? = entries.firstOrNull { it.key == key }
    }
}
