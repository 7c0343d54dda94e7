package com.selterex.app.widget

import android.appwidget.AppWidgetManager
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
        // the system's update of a placed widget starts the alarm chain; each alarm sets the next
        if (intent.action == ACTION_UPDATE || intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java).widgetHolder().update()
        }
    }

    companion object {
        const val ACTION_UPDATE = "com.selterex.intent.action.UPDATE_SCORES_WIDGET"
    }
}
