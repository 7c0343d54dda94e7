/*
 * Lowercase names for analytics and requests, a one-letter request code, and Store checks.
 */
package com.selterex.domain.model.league

val Store.analyticsValue get() = name.lowercase()
val Store.requestValue get() = name.lowercase()
/**
 * Short request code: g for Google, s for Samsung.
 */
val Store.requestValueShort get() = when (this) {
    Store.Google -> "g"
    Store.Samsung -> "s"
}


fun Store.isGoogle() = this == Store.Google
fun Store.isSamsung() = this == Store.Samsung
