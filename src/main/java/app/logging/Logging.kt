/*
 * Top-level and extension wrappers that route to Log2. Each one gets a Logger, from an owner's
 * class or as given, and passes the priority, message, throwable and persist or report flag on, so
 * LogLevel can pick the matching level.
 */
package app.logging

import android.util.Log
import java.util.logging.Level
import java.util.logging.Logger

// Top-level forms of Log2's members, as the Kotlin callers use them.

fun tagOf(owner: Any): Logger = Log2.logger(owner)

fun logTag(owner: Any): Logger = Log2.logger(owner)

fun loggerFor(owner: Any): Logger = Log2.logger(owner)

fun Any.logger(): Logger = Log2.logger(this)

/**
 * A property getter, so each read calls Log2.logger again instead of holding a Logger.
 */
val Any.logger: Logger get() = Log2.logger(this)

fun Any.log(): Logger = Log2.logger(this)

/**
 * Logs at the given java.util.logging Level directly, skipping the priority mapping and the
 * persisted levels.
 */
fun Any.log(level: Level, message: String?, thrown: Throwable? = null) {
    Log2.logger(this).log(level, message, thrown)
}

fun Any.log(priority: Int, message: String?, thrown: Throwable?) {
    Log2.log(priority, message, thrown, Log2.logger(this))
}

/**
 * The lambda runs on every call before the Logger sees the record, so the message is built even
 * when INFO is filtered.
 */
fun Any.i(message: () -> String) {
    Log2.info(Log2.logger(this), message())
}

fun log(tag: Logger, message: String, persist: Boolean = false) {
    Log2.log(tag, message, persist)
}

fun log(priority: Int, message: String?, thrown: Throwable?, tag: Logger) {
    Log2.log(priority, message, thrown, tag)
}

/**
 * Looks up the logger by the raw tag string instead of by an owner's class name.
 */
fun logWithTag(level: Level, message: String?, thrown: Throwable?, tag: String) {
    Logger.getLogger(tag).log(level, message, thrown)
}

fun logMessage(tag: Logger, message: String, persist: Boolean = false) {
    Log2.log(tag, message, persist)
}

fun logMessage(priority: Int, message: String?, thrown: Throwable?, tag: Logger) {
    Log2.log(priority, message, thrown, tag)
}

/**
 * This extension and the top-level logMessage compile to the same JVM signature (Logger, String,
 * boolean), so this one needs its own JvmName.
 */
@JvmName("logMessageTo")
fun Logger.logMessage(message: String, persist: Boolean = false) {
    Log2.log(this, message, persist)
}

fun logException(priority: Int, message: String?, thrown: Throwable?, tag: Logger) {
    Log2.log(priority, message, thrown, tag)
}

fun logDebug(tag: Logger, message: String, persist: Boolean = false) {
    Log2.debug(tag, message, persist)
}

@JvmName("logDebugTo")
fun Logger.logDebug(message: String, persist: Boolean = false) {
    Log2.debug(this, message, persist)
}

fun Logger.debug(message: String) {
    Log2.debug(this, message)
}

fun debug(owner: Any, message: String) {
    Log2.debug(Log2.logger(owner), message)
}

fun logInfo(tag: Logger, message: String, persist: Boolean = false) {
    Log2.info(tag, message, persist)
}

fun Logger.logInfo(message: String) {
    Log2.info(this, message)
}

/**
 * An error without a throwable; report selects the persisted ERROR level.
 */
fun logError(tag: Logger, message: String, report: Boolean) {
    Log2.write(tag, Log.ERROR, message, null, report)
}

fun logError(message: String, thrown: Throwable, tag: Logger, report: Boolean) {
    Log2.logError(message, thrown, tag, report)
}

fun Logger.error(message: String, thrown: Throwable) {
    Log2.logError(message, thrown, this, false)
}

fun error(message: String, thrown: Throwable, tag: Logger, report: Boolean) {
    Log2.logError(message, thrown, tag, report)
}

/**
 * Logs with a null message, so only the throwable describes the error.
 */
fun e(owner: Any, error: Throwable) {
    Log2.log(Log.ERROR, null, error, Log2.logger(owner))
}

fun logThrowable(message: String, thrown: Throwable, tag: Logger, report: Boolean) {
    Log2.logError(message, thrown, tag, report)
}
