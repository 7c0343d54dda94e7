package com.selterex.app.widget

import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.widget.schedule.ScoresGlanceWidget
import app.widget.schedule.WidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors

/** The home-screen widget's receiver: system updates, and the app's own update alarm. */
class ScoresWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = ScoresGlanceWidget()

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == ACTION_UPDATE) {
            EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java).widgetHolder().refresh()
        }
    }

    companion object {
        const val ACTION_UPDATE = "com.selterex.intent.action.UPDATE_SCORES_WIDGET"
    }
}
