@file:JvmName("StringUtils")

package app.logging

import java.util.logging.Logger

// Errors logged with the text that caused them, as prefix followed by value ("decode: " and the
// text that failed to decode). The Java codec files call these as StringUtils.x.

fun logError(prefix: String, value: Any?, tag: Logger, thrown: Throwable, report: Boolean) {
    Log2.logError(prefix + value, thrown, tag, report)
}

fun reportError(prefix: String, value: Any?, tag: Logger, thrown: Throwable, report: Boolean) {
    logError(prefix, value, tag, thrown, report)
}

fun logWithPrefix(prefix: String, value: Any?, tag: Logger, thrown: Throwable, report: Boolean) {
    logError(prefix, value, tag, thrown, report)
}

fun logWithValue(prefix: String, value: Any?, tag: Logger, thrown: Throwable, report: Boolean) {
    logError(prefix, value, tag, thrown, report)
}
