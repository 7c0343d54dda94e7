/*
 * Starts the app as the launcher does, opens Menu and then Settings, and taps each link row to
 * check the intent it started. The rows lie below the first screenful, so scrollTo pages the
 * settings list before each tap. The last step only scrolls to the disclaimer, which shows that
 * the end of the list composes.
 */
package settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation.click
import app.navigation.screenText
import app.navigation.semanticsRoots
import app.start.AppCase
import app.start.Host
import com.sports.schedules.scores.basketball.women.wnba.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** As the app starts, Menu > Settings: the rows below the fold, scrolled to and tapped, start what they link to. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsLinkRowsTest : AppCase() {
    @Test
    fun rateShareOtherAppTermsAndPrivacyStartTheirPages() {
        val activity = Host.launch()
        Host.load(30) { "Menu" in screenText(activity) }
        click(activity, "Menu")
        Host.load(2)
        click(activity, "Settings")
        Host.load(10) { "Appearance" in screenText(activity) }
        val started = shadowOf(activity.application)
        val store = "https://play.google.com/store/apps/details?id="

        fun tap(row: String): Intent? {
            scrollTo(activity, row)
            // Each call to nextStartedActivity removes one intent from the queue, so this loop
            // empties it; without it, an intent left from an earlier row would be returned
            // instead.
            while (started.nextStartedActivity != null) Unit
            click(activity, row)
            Host.load(1)
            // This is null when the row started nothing within one second of loading, and the
            // assertions then fail on a null action.
            return started.nextStartedActivity
        }

        val rate = tap("Rate the app")
        assertEquals(Intent.ACTION_VIEW, rate?.action)
        assertEquals(Uri.parse(store + activity.packageName), rate?.data)

        val share = tap("Share the app")
        assertEquals(Intent.ACTION_CHOOSER, share?.action)
        @Suppress("DEPRECATION")
        val send = share?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals(Intent.ACTION_SEND, send?.action)
        assertEquals("text/plain", send?.type)
        assertEquals(activity.getString(R.string.share_app_text) + " " + store + activity.packageName, send?.getStringExtra(Intent.EXTRA_TEXT))

        val nba = tap("NBA Basketball")
        assertEquals(Intent.ACTION_VIEW, nba?.action)
        assertEquals(Uri.parse(store + "com.sports.schedules.scores.basketball.nba"), nba?.data)

        val terms = tap("Terms of use")
        assertEquals(Intent.ACTION_VIEW, terms?.action)
        assertEquals(Uri.parse("https://sports.example/terms"), terms?.data)

        // the consent stand-in requires no consent: the row opens the policy page, not the consent form
        val privacy = tap("Privacy policy")
        assertEquals(Intent.ACTION_VIEW, privacy?.action)
        assertEquals(Uri.parse("https://sports.example/privacy"), privacy?.data)

        // the list's end composes too
        scrollTo(activity, activity.getString(R.string.disclaimer))
    }

    /** Scrolls the settings list half its height at a time, as a finger does, until [text] shows. */
    private fun scrollTo(activity: Activity, text: String) {
        fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap(::texts)
        // A node counts as the settings list only if it supports ScrollBy and holds one of the
        // section headers, so other scrollable nodes are skipped.
        fun lists(node: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(node.takeIf { SemanticsActions.ScrollBy in it.config && texts(it).any { t -> t in headers } }) +
                node.children.flatMap(::lists)
        repeat(40) {
            if (screenText(activity).any { text in it }) return
            // Matches are listed parent before child, root by root, so last() picks a nested match
            // over its parent; it throws if no list matches.
            val list = semanticsRoots(activity).flatMap(::lists).last()
            // Each step scrolls down by half the list's pixel height, for example 400 px for an
            // 800 px list, and then one second of frames lets the new rows compose.
            list.config[SemanticsActions.ScrollBy].action!!(0f, list.size.height / 2f)
            Host.load(1)
        }
        throw AssertionError("'$text' never showed: ${screenText(activity)}")
    }

    private val headers = listOf("Appearance", "Theme", "General", "Help", "Sharing", "Other apps", "Legal", "Scores app")
}
