package app.repository

// The graph's names (app/di) of data-layer repositories, by the collaborators each is built with.

/** Injuries of a league's week (ScheduleApiHost, store, codec, leagues). */
typealias LeagueStatsRepository = app.codec.ScheduleRepository

/** The draft board (ScoresApiHost, store, codec). */
typealias SeasonRepository = app.codec.SyncContext

/** News of the league and of teams (ScoresApiClient). */
typealias PlayerRepository = app.codec.NewsRepository

/** Player details (TeamApiHost). */
typealias RankingsRepository = app.codec.DataSource

/** Season stats of a team's players (ScheduleApiHost, store, codec). */
typealias PlayoffRepository = app.codec.PlayerStatsRepository

/** Team season stats (ScheduleApiHost, store, codec). */
typealias BoxScoreRepository = app.codec.TeamStatsRepository

/** Team rosters (RosterDataSource, store, codec). */
typealias RosterRepository = app.codec.RosterRepository
