package app.util

import android.content.Context
import android.content.pm.ApplicationInfo

/** True for a debuggable build. */
fun Context.isDebuggable(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

/** The language of the device's first locale, e.g. "en". */
val Context.language: String get() = resources.configuration.locales[0].language
