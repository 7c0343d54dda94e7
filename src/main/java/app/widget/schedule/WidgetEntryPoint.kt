package app.widget.schedule

/** How ScoresGlanceWidget reaches the graph's widget holder (the graph implements it). */
interface WidgetEntryPoint {
    fun widgetHolder(): ScheduleWidgetUpdater
}
