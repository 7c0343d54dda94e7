/*
 * Extension properties give each division its stored string, display label and filter label. Each
 * when covers every entry, so adding an entry needs a new branch in all three. The JvmName sets
 * the Java class name for these top-level properties.
 */
@file:JvmName("CollegeDivisionKt")

package com.selterex.domain.model.league

/**
 * fromDatabase reverses this mapping, and it equals key for every entry.
 */
val CollegeDivision.databaseValue: String
    get() = when (this) {
        CollegeDivision.FBS -> "fbs"
        CollegeDivision.FCS -> "fcs"
        CollegeDivision.D1 -> "d1"
        CollegeDivision.D2 -> "d2"
        CollegeDivision.Unknown -> ""
    }

val CollegeDivision.label: String
    get() = when (this) {
        CollegeDivision.FBS -> "FBS"
        CollegeDivision.FCS -> "FCS"
        CollegeDivision.D1 -> "D1"
        CollegeDivision.D2 -> "D2"
        CollegeDivision.Unknown -> ""
    }

val CollegeDivision.filterLabel: String
    get() = when (this) {
        CollegeDivision.FBS -> "FBS Teams"
        CollegeDivision.FCS -> "FCS Teams"
        CollegeDivision.D1 -> "Division 1 Teams"
        CollegeDivision.D2 -> "Division 2 Teams"
        CollegeDivision.Unknown -> ""
    }
