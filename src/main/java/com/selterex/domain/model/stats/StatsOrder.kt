/*
 * Three sort directions for stats, parsed from a one-letter string flag.
 */
package com.selterex.domain.model.stats

enum class StatsOrder {
    Ascending,
    Descending,
    Unordered;

    companion object {
        fun from(flag: String?): StatsOrder {
            // Null and unrecognised flags, including "d" or empty, fall back to Descending.
            return when (flag) {
                "u" -> Unordered
                "a" -> Ascending
                else -> Descending
            }
        }
    }
}
