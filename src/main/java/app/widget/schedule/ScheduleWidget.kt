package app.widget.schedule

/** The updater's names for the Glance widget and for itself as the widget's holder. */
typealias ScheduleWidget = ScoresGlanceWidget

typealias ScoresGlanceWidgetHolder = ScheduleWidgetUpdater
