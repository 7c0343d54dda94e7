package app.logging

import android.util.Log
import java.util.logging.Level

/**
 * The java.util.logging levels that stand for android.util.Log priorities. Each level has two
 * values: the priority's own (even) one, and one above it for a record logged with persist or
 * report. analytics/LogHandler prints both the same way; the odd one marks a record to be kept
 * in the crash reporter's log.
 */
sealed class LogLevel(name: String, value: Int, persist: Boolean) :
    Level(name, if (persist) value + 1 else value) {

    companion object {
        val ERROR: Level get() = ErrorLevel

        internal fun of(priority: Int, persist: Boolean): LogLevel = when {
            priority >= Log.ASSERT -> if (persist) AssertLevel.persisted else AssertLevel
            priority == Log.ERROR -> if (persist) ErrorLevel.persisted else ErrorLevel
            priority == Log.WARN -> if (persist) WarnLevel.persisted else WarnLevel
            priority == Log.INFO -> if (persist) InfoLevel.persisted else InfoLevel
            priority == Log.DEBUG -> if (persist) DebugLevel.persisted else DebugLevel
            else -> if (persist) VerboseLevel.persisted else VerboseLevel
        }
    }
}

open class AssertLevel private constructor(persist: Boolean) :
    LogLevel("ASSERT", SEVERE.intValue(), persist) {
    companion object : AssertLevel(false) {
        internal val persisted = AssertLevel(true)
    }
}

open class ErrorLevel private constructor(persist: Boolean) :
    LogLevel("ERROR", SEVERE.intValue(), persist) {
    companion object : ErrorLevel(false) {
        internal val persisted = ErrorLevel(true)
    }
}

open class WarnLevel private constructor(persist: Boolean) :
    LogLevel("WARN", WARNING.intValue(), persist) {
    companion object : WarnLevel(false) {
        internal val persisted = WarnLevel(true)
    }
}

open class InfoLevel private constructor(persist: Boolean) :
    LogLevel("INFO", INFO.intValue(), persist) {
    companion object : InfoLevel(false) {
        internal val persisted = InfoLevel(true)
    }
}

open class DebugLevel private constructor(persist: Boolean) :
    LogLevel("DEBUG", FINE.intValue(), persist) {
    companion object : DebugLevel(false) {
        internal val persisted = DebugLevel(true)
    }
}

// FINE rather than FINER, so verbose records still pass the root logger's level.
open class VerboseLevel private constructor(persist: Boolean) :
    LogLevel("VERBOSE", FINE.intValue(), persist) {
    companion object : VerboseLevel(false) {
        internal val persisted = VerboseLevel(true)
    }
}
