/*
 * Turns dates and times into display strings and opens URLs through view intents, using the given
 * context for resources, the clock setting and activity starts. Date formatters are built lazily
 * from locale-best patterns, and every formatted date has its commas stripped. The relative forms
 * first try today, tomorrow or yesterday and format the date only when none of those matches.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateFormat
import android.util.Log
import androidx.annotation.StringRes
import app.nav.AppInfo
import app.logging.Log2
import com.sports.schedules.scores.basketball.women.wnba.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Formats dates and times for display and opens URLs from the app's context.
 */
class ScheduleTextFormatter(
    @JvmField internal val context: Context,
    private val appInfo: AppInfo
) {
    val resources = context.resources
    private val density = context.resources.displayMetrics.density

    // Cached date formatters
    private val time24Formatter = lazy { DateTimeFormatter.ofPattern("H:mm") }
    private val time12Formatter = lazy { DateTimeFormatter.ofPattern("h:mm a") }
    /**
     * Each locale-based formatter reads Locale.getDefault() once, on first use, so a later locale
     * change does not alter it.
     */
    private val longDateFormatter = lazy {
        DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEEMMMMd"))
    }
    private val shortDateFormatter = lazy {
        DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEMMMd"))
    }
    private val relativeDateFormatter = lazy {
        DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEEMMMd"))
    }
    private val relativeShortDateFormatter = lazy {
        DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEMd"))
    }

    /**
     * Checks the device's 24-hour setting on every call, so 21:05 prints as 21:05 with H:mm or as
     * 9:05 PM with h:mm a.
     */
    fun formatTime(date: LocalDateTime): String {
        return if (DateFormat.is24HourFormat(context)) {
            time24Formatter.value.format(date)
        } else {
            time12Formatter.value.format(date)
        }
    }

    /**
     * Commas from the locale pattern are removed, so weekday, month and day print with no
     * separating commas.
     */
    fun formatLongDate(date: LocalDate): String {
        return date.format(longDateFormatter.value).replace(",", "")
    }

    fun formatShortDate(date: LocalDate): String {
        return date.format(shortDateFormatter.value).replace(",", "")
    }

    /**
     * If [subscriptionSku] is non-null, this opens the Play Store app into the store listing for
     * the associated subscription product. Otherwise it opens the Play store app into the general
     * subscriptions tab.
     */
    fun openSubscriptionStore(subscriptionSku: String?) {
        var url =
            if (subscriptionSku != null) {
                // The sku and this app's package name fill the store URL string's format
                // arguments, in that order.
                getFormattedString(R.string.url_play_store_subscription_sku, subscriptionSku, context.packageName)
            } else {
                getFormattedString(R.string.url_play_store_subscription_no_sku)
            }
        launchUrl(url)
    }

    fun launchUrl(url: String) {
        // Failures to start the activity are logged instead of thrown.
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // The new task flag lets the activity start from a context that is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }.onFailure { t ->
            Log2.logWithPriority(Log.INFO, "launchUrl: $url", t, Log2.loggerFor(this))
        }
    }

    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        resources.getString(resId, *formatArgs)

    fun getString(@StringRes resId: Int): String = resources.getString(resId)

    /**
     * Returns null unless date is today, tomorrow or yesterday by the device clock; the two
     * formatters below take null as the cue to format the date itself.
     */
    fun getRelativeDayName(date: LocalDate): String? {
        return when {
            date == LocalDate.now() -> context.getString(R.string.today)
            date == LocalDate.now().plusDays(1) -> context.getString(R.string.tomorrow)
            date == LocalDate.now().minusDays(1) -> context.getString(R.string.yesterday)
            else -> null // No relative name available, use the formatted date instead
        }
    }

    fun formatDateOrRelative(date: LocalDate): String {
        return getRelativeDayName(date) ?:
                date.format(relativeDateFormatter.value).replace(",", "")
    }

    /**
     * Same as formatDateOrRelative, but uses the shorter weekday and numeric month skeleton.
     */
    fun formatDateOrRelativeShort(date: LocalDate): String {
        return getRelativeDayName(date) ?:
                date.format(relativeShortDateFormatter.value).replace(",", "")
    }
}
