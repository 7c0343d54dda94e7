package app.util

import app.nav.ExpiryTimer

/** Whether a mark is still within the timer's duration. */
fun ExpiryTimer.isNotEmpty(): Boolean = !isExpired("")

/** Marks now: the timer holds until its duration has passed. */
fun ExpiryTimer.mark() = reset("")
