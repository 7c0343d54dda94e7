/*
 * Drives the whole app through Host. It waits until the first two of the day's team names are on
 * screen, opens the menu, and compares the last texts on screen with the menu entries in order. It
 * then presses Back and checks the schedule, and finally opens Settings from the menu. Host.load
 * polls the screen for up to the given seconds, or until its condition holds.
 */
package app.sheet

import app.navigation.click
import app.navigation.screenText
import app.start.AppCase
import app.start.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** As the app starts: Menu opens the menu sheet over the schedule, Back leaves the schedule as it was, its Settings entry opens the settings. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MenuSheetTest : AppCase() {
    @Test
    fun theMenuOpensTheSettings() {
        val activity = Host.launch()
        val playing = server.season.games.filter { it.day == 0 }.flatMap { game -> game.teams().map { it.name } }
        Host.load(30) { screenText(activity).containsAll(playing.take(2)) }
        // shown keeps only the names visible at this moment, and Back must restore all of them.
        val shown = playing.filter { it in screenText(activity) }

        click(activity, "Menu")
        Host.load(2)
        val menu = listOf("Close sheet", "Schedule", "News", "Standings", "Stat Leaders", "Teams", "Draft", "Settings", "Remove ads")
        // The menu entries are the last texts on screen, in this order.
        assertEquals(menu, screenText(activity).takeLast(menu.size))

        activity.onBackPressed()
        Host.load(2)
        val schedule = screenText(activity)
        assertTrue(schedule.toString(), shown.isNotEmpty() && schedule.containsAll(shown) && "Close sheet" !in schedule)

        click(activity, "Menu")
        Host.load(2)
        click(activity, "Settings")
        // "Teams" is a menu entry, so its absence shows the sheet is gone.
        Host.load(10) { "Teams" !in screenText(activity) && "Settings" in screenText(activity) }
        val settings = screenText(activity)
        // None of the day's team names remain, which shows the schedule was replaced by the
        // settings screen.
        assertTrue(settings.toString(), "Settings" in settings && "Close sheet" !in settings && playing.none { it in settings })
    }
}
