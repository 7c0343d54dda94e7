/*
 * Maps each Sport to the string that fromDatabase matches against.
 */
package com.selterex.domain.model.league

val Sport.databaseValue: String get() = when (this) {
    Sport.Football -> "football"
    Sport.Baseball -> "baseball"
    Sport.Basketball -> "basketball"
    Sport.Hockey -> "hockey"
    Sport.Unknown -> ""
}
