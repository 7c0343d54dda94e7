package analytics

import java.util.logging.LogRecord

/** Which records reach the crash reporter: those logged with persist or report (app.logging.LogLevel's odd values). */
object LogPolicy {
    fun shouldLog(record: LogRecord): Boolean = record.level.intValue() % 2 != 0
}
