/*
 * Bridges java.util.logging output to Android. When androidLogging is set, each record is printed
 * to Logcat with a tag picked by its level's class and a priority picked by its level's int value.
 * Otherwise, records that pass LogPolicy go to Firebase Crashlytics as a log line and, separately,
 * as a recorded exception. Failures inside publish are caught and written to Logcat instead of
 * reaching the caller.
 */
package analytics

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import app.logging.AssertLevel
import app.logging.WarnLevel as CautionLevel
import app.logging.DebugLevel
import app.logging.ErrorLevel
import app.logging.InfoLevel
import app.logging.VerboseLevel as MessageLevel
import app.logging.WarnLevel as NoticeLevel
import app.logging.VerboseLevel as PrintLevel
import app.logging.DebugLevel as TraceLevel
import app.logging.VerboseLevel
import app.logging.WarnLevel
import app.logging.AssertLevel as WtfLevel
import messaging.AnalyticsEventTracker

class LogHandler(
    val androidLogging: Boolean,
    val sinks: List<AnalyticsEventTracker>
) : Handler() {
    /**
     * Nothing is buffered or held open, so close and flush are no-ops.
     */
    override fun close() {
    }

    override fun flush() {
    }

    /**
     * Without Android logging, a null record or one LogPolicy rejects is filtered out here; with
     * it, the Handler's own level and filter decide.
     */
    override fun isLoggable(record: LogRecord?): Boolean =
        if(androidLogging) super.isLoggable(record) else record != null && LogPolicy.shouldLog(record)

    override fun publish(record: LogRecord) {
        runCatching {
            // With Android logging the record goes to Logcat, otherwise it is passed on once per sink
            if(androidLogging){
                // The raw message is used with no Formatter, so {0} parameters stay unsubstituted.
                // A null or empty message with no throwable prints nothing, and with a throwable
                // the stack trace alone becomes the message.
                var message = record.message
                if(message.isNullOrEmpty()){
                    if(record.thrown == null){
                        // runCatching is inline, so this return leaves publish itself and skips
                        // onFailure.
                        return
                    }
                    message = Log.getStackTraceString(record.thrown)
                }
                else if(record.thrown != null){
                    val trace = Log.getStackTraceString(record.thrown)
                    message = "$message\n$trace"
                }
                val tag = when (record.level) {
                    is AssertLevel, is ErrorLevel, is WtfLevel -> "[a] " + record.loggerName
                    is WarnLevel, is NoticeLevel, is CautionLevel -> "[w] " + record.loggerName
                    is InfoLevel, is DebugLevel, is TraceLevel -> "[i] " + record.loggerName
                    is PrintLevel, is VerboseLevel, is MessageLevel -> "[p] " + record.loggerName
                    else -> "[m] " + record.loggerName
                }
                // Only exact values map: SEVERE 1000 or 1001 gives ERROR, WARNING 900 or 901 gives
                // WARN, and INFO 800 or 801 gives INFO; anything else, such as CONFIG at 700 or a
                // custom 950, prints as DEBUG.
                val priority = when (record.level.intValue()){
                    Level.SEVERE.intValue() -> Log.ERROR
                    Level.SEVERE.intValue() + 1 -> Log.ERROR
                    Level.WARNING.intValue() -> Log.WARN
                    Level.WARNING.intValue() + 1 -> Log.WARN
                    Level.INFO.intValue() -> Log.INFO
                    Level.INFO.intValue() + 1 -> Log.INFO
                    Level.FINE.intValue() -> Log.DEBUG
                    Level.FINE.intValue() + 1 -> Log.DEBUG
                    else -> Log.DEBUG
                }
                Log.println(priority, tag, message)
                return
            }
            // The policy is checked again because publish can be called without isLoggable. A null
            // message is skipped but an empty one is still sent, and with an empty sinks list
            // nothing reaches Crashlytics.
            if (!LogPolicy.shouldLog(record)) {
                return
            }
            val message = record.message
            if (message != null) {
                sinks.forEach { _ -> FirebaseCrashlytics.getInstance().log("${record.loggerName}: $message") }
            }
            val thrown = record.thrown
            if (thrown != null) {
                sinks.forEach { _ -> FirebaseCrashlytics.getInstance().recordException(thrown) }
            }
        }.onFailure {
            Log.e(LogHandler::class.java.simpleName, "Error logging message", it)
        }
    }
}
