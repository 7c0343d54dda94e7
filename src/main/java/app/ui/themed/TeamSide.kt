package app.ui.themed

import com.selterex.domain.model.stats.StatsOrder

/** The side of a game a value or a button belongs to. */
enum class TeamSide {
    Away,
    Home;

    companion object {
        /** The side with the better of two numeric values by [order]; null when equal, unordered or not numbers. */
        fun fromStats(away: String?, home: String?, order: StatsOrder): TeamSide? {
            val a = away?.toDoubleOrNull() ?: return null
            val h = home?.toDoubleOrNull() ?: return null
            if (a == h) return null
            return when (order) {
                StatsOrder.Unordered -> null
                StatsOrder.Descending -> if (a > h) Away else Home
                StatsOrder.Ascending -> if (a < h) Away else Home
            }
        }

        /** The side with the better win-loss record; a third number (ties, or overtime losses in hockey) counts half. */
        fun fromRecords(away: String?, home: String?, isHockey: Boolean): TeamSide? {
            fun pct(record: String?): Double? {
                val parts = record?.split("-")?.map { it.trim().toIntOrNull() ?: return null } ?: return null
                if (parts.size < 2) return null
                val third = parts.getOrElse(2) { 0 }
                val wins = parts[0] + third * 0.5
                val games = parts[0] + parts[1] + if (isHockey || third > 0) third else 0
                return if (games == 0) null else wins / games
            }
            val a = pct(away) ?: return null
            val h = pct(home) ?: return null
            return when {
                a > h -> Away
                h > a -> Home
                else -> null
            }
        }
    }
}
