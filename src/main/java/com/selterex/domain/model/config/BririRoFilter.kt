/*
 * Turns a choice of type and filter into its "type:filter" key and back; parsing matches each half
 * against the entries' keys.
 */
package com.selterex.domain.model.config

/** The stat leaders' choice: players or teams, and which division. Stored as "type:filter". */
data class BririRoFilter(val type: Type, val filter: Filter) {
    enum class Type(val key: String) { Player("player"), Team("team") }

    enum class Filter(val key: String) { All("all"), FBS("fbs"), FCS("fcs") }

    val key: String get() = "${type.key}:${filter.key}"

    companion object {
        fun fromKey(key: String?): BririRoFilter? {
            // Example: "team:fcs" gives (Team, FCS), and a third part is ignored; "team" alone
            // gives null because part 1 is missing.
            val parts = key?.split(":") ?: return null
            val type = Type.entries.firstOrNull { it.key == parts.getOrNull(0) } ?: return null
            val filter = Filter.entries.firstOrNull { it.key == parts.getOrNull(1) } ?: return null
            return BririRoFilter(type, filter)
        }
    }
}
