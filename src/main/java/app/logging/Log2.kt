package app.logging

import android.util.Log
import java.util.logging.Level
import java.util.logging.Logger

/**
 * The app's logging, over java.util.logging. An owner logs through a Logger named after its
 * class, a child of the root logger, where LogInitializer installs analytics/LogHandler: that
 * handler prints records to Logcat or hands them on to the crash reporter. Priorities are
 * android.util.Log's. A message logged with persist, or an error with report, gets the
 * persisted form of its LogLevel, the mark of a record to be kept.
 */
object Log2 {
    /** Java sees this as getLogger. */
    @JvmStatic
    @JvmName("getLogger")
    fun logger(owner: Any): Logger {
        val type = owner.javaClass
        return Logger.getLogger(type.simpleName.ifEmpty { type.name.substringAfterLast('.') })
    }

    @JvmStatic
    fun tag(owner: Any): Logger = logger(owner)

    @JvmStatic
    fun tagOf(owner: Any): Logger = logger(owner)

    @JvmStatic
    fun tagFor(owner: Any): Logger = logger(owner)

    @JvmStatic
    fun loggerFor(owner: Any): Logger = logger(owner)

    @JvmStatic
    fun log(priority: Int, message: String?, thrown: Throwable?, tag: Logger) {
        write(tag, priority, message, thrown, false)
    }

    @JvmStatic
    fun logWithPriority(priority: Int, message: String?, thrown: Throwable?, tag: Logger) {
        log(priority, message, thrown, tag)
    }

    @JvmStatic
    fun logAt(priority: Int, message: String?, thrown: Throwable?, tag: Logger) {
        log(priority, message, thrown, tag)
    }

    @JvmStatic
    fun log(tag: Logger, message: String, persist: Boolean = false) {
        write(tag, Log.INFO, message, null, persist)
    }

    @JvmStatic
    fun info(tag: Logger, message: String, persist: Boolean = false) {
        write(tag, Log.INFO, message, null, persist)
    }

    @JvmStatic
    fun logInfo(tag: Logger, message: String) {
        info(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun debug(tag: Logger, message: String, persist: Boolean = false) {
        write(tag, Log.DEBUG, message, null, persist)
    }

    @JvmStatic
    fun d(tag: Logger, message: String) {
        debug(tag, message)
    }

    @JvmStatic
    fun logError(message: String, thrown: Throwable, tag: Logger, report: Boolean) {
        write(tag, Log.ERROR, message, thrown, report)
    }

    @JvmStatic
    fun reportError(message: String, thrown: Throwable, tag: Logger, report: Boolean) {
        logError(message, thrown, tag, report)
    }

    @JvmStatic
    fun logThrowable(message: String, thrown: Throwable, tag: Logger, report: Boolean) {
        logError(message, thrown, tag, report)
    }

    @JvmStatic
    fun logException(message: String, thrown: Throwable, tag: Logger, report: Boolean) {
        logError(message, thrown, tag, report)
    }

    @JvmStatic
    fun error(tag: Logger, message: String, thrown: Throwable, report: Boolean) {
        logError(message, thrown, tag, report)
    }

    /** Without an owner, the record goes to the logger named Log2. */
    @JvmStatic
    fun log(level: Level, message: String?, thrown: Throwable? = null) {
        logger(this).log(level, message, thrown)
    }

    @JvmStatic
    fun log(message: String) {
        write(logger(this), Log.INFO, message, null, false)
    }

    internal fun write(tag: Logger, priority: Int, message: String?, thrown: Throwable?, persist: Boolean) {
        tag.log(LogLevel.of(priority, persist), message, thrown)
    }
}
