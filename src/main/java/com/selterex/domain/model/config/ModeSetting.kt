package com.selterex.domain.model.config

/** Day or night colours, or follow the system. */
enum class ModeSetting(val key: String) {
    Auto("auto"),
    Night("night"),
    Day("day");

    companion object {
        fun fromKey(key: String?): ModeSetting? = entries.firstOrNull { it.key == key }
    }
}
