package util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import java.util.Locale

/** Device helpers read from a Context's configuration. */
object Comparisons {
    /** A tablet reports a smallest width of 600 dp or more. */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** The first locale of the context's configuration. */
    @JvmStatic
    fun localeOf(context: Context): Locale {
        val configuration: Configuration = context.resources.configuration
        return configuration.locales.get(0) ?: Locale.getDefault()
    }

    /** Logs go to Logcat in a debuggable build; otherwise to the analytics sinks. */
    @JvmStatic
    fun logLocation(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** The locale as the crash keys record it, e.g. "en_US". */
    @JvmStatic
    fun localeString(context: Context): String = localeOf(context).toString()
}
