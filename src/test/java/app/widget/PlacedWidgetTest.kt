package app.widget

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.screenText
import app.start.AppCase
import app.start.Host
import com.selterex.app.widget.ScoresWidgetReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A widget placed on the home screen draws the day's games of the database once the system sends it an update,
 * and keeps them when its own update alarm fires, whose update refreshes them and sets the next alarm.
 */
class PlacedWidgetTest : AppCase() {
    /** The widget's text as the home screen lays it out (a list's rows are views only once laid out). */
    private fun drawn(view: View?): List<String> {
        view?.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        view?.layout(0, 0, 1000, 1500)
        return texts(view)
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aPlacedWidgetShowsTheDaysGamesAfterTheSystemsAndItsOwnUpdate() {
        val activity = Host.launch()
        val playing = server.season.games.filter { it.day == 0 }.flatMap { game -> game.teams().map { it.name } }
        Host.load(30) { screenText(activity).containsAll(playing.take(2)) }

        // the launcher binds the widget to the receiver's provider, then the system broadcasts its update
        val manager = shadowOf(AppWidgetManager.getInstance(activity))
        val id = 1
        manager.addBoundWidget(id, AppWidgetProviderInfo().apply { provider = ComponentName(activity, ScoresWidgetReceiver::class.java) })
        activity.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(ComponentName(activity, ScoresWidgetReceiver::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // only the rows that fit are drawn: one of the day's games shows both its teams' short names
        val today = server.season.games.filter { it.day == 0 }.map { game -> game.teams().map { it.shortName } }
        fun drawsAGame() = drawn(manager.getViewFor(id)).let { shown -> today.any { shown.containsAll(it) } }
        Host.load(30) { drawsAGame() }
        assertTrue(drawn(manager.getViewFor(id)).toString(), drawsAGame())

        // the update sets the widget's alarm; when it fires, the app's own update refreshes the games and sets the next
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        fun updateAlarms() = alarms.scheduledAlarms.filter { it.operation?.let { p -> shadowOf(p).savedIntent.action } == ScoresWidgetReceiver.ACTION_UPDATE }
        Host.load(30) { updateAlarms().isNotEmpty() }
        val first = updateAlarms().single()
        Host.load(2)
        first.operation!!.send()
        Host.load(30) { updateAlarms().any { it.triggerAtTime > first.triggerAtTime } }
        val next = updateAlarms()
        assertEquals(1, next.size)
        assertTrue(next.single().triggerAtTime > first.triggerAtTime)
        assertTrue(drawn(manager.getViewFor(id)).toString(), drawsAGame())
    }
}
