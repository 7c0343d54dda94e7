package app.api

/** The graph's name for [ScoresService]. */
typealias ApiService = ScoresService
