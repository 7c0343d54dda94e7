/*
 * Entry point of the Glance widget. On each provideGlance it looks up the holder through the Hilt
 * entry point, reads showGameDetails, and renders the themed root (WidgetContent kind 0) from that
 * holder.
 */
package app.widget.schedule

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import dagger.hilt.android.EntryPointAccessors

class ScoresGlanceWidget : GlanceAppWidget() {

    override val sizeMode = SizeMode.Single

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val holder = EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java).widgetHolder()
        // Read once, before provideContent, so the composition keeps this value even if
        // showGameDetails changes later.
        val hasLiveGames = holder.showGameDetails
        provideContent {
            WidgetContent(hasLiveGames, 0, holder)()
        }
    }
}
