package app.date

import java.time.Instant

/** Whether this instant has passed. */
fun Instant.isPast(): Boolean = isBefore(Instant.now())
