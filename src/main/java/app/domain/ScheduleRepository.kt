package app.domain

/** The graph's name for the schedule repository of app/nav. */
typealias ScheduleRepository = app.nav.ScheduleRepository
