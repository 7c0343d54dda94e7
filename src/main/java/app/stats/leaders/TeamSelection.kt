package app.stats.leaders

/** The college division the stat leaders are filtered to (college apps' top bar menu). */
enum class TeamSelection { FBS, FCS, All }
