package app.repository

// The graph's names for the data layer's repositories (app/di builds them under these names).

/** Weeks per league ("wk-<league>"). */
typealias WeekRepository = app.codec.WeekKeyRepository

/** The server's ad configuration. */
typealias AdConfigurationRepository = app.codec.AdRepository

/** The weeks and game days of the calendar bar. */
typealias CalendarRepository = app.codec.ScheduleRepository2

/** Team betting records. */
typealias TeamRecordsRepository = app.codec.SyncController

/** The season schedule load (bundled seed or /_season). */
typealias SeasonScheduleRepository = app.codec.LeagueSyncDeps

/** Injuries of a league's week. */
typealias LeagueStatsRepository = app.codec.ScheduleRepository

/** The draft board. */
typealias SeasonRepository = app.codec.SyncContext

/** News of the league and of teams. */
typealias PlayerRepository = app.codec.NewsRepository

/** Player details. */
typealias RankingsRepository = app.codec.DataSource

/** Season stats of a team's players. */
typealias PlayoffRepository = app.codec.PlayerStatsRepository

/** Player stat leaders. */
typealias BoxScoreRepository = app.codec.PlayerLeadersRepository

/** Legends of the stats tables (built over the legends' RosterDataSource, as app/di builds it). */
typealias RosterRepository = app.codec.LegendRepository
