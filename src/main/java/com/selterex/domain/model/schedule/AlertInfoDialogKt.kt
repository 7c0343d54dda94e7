/*
 * Derives typed values from raw alert fields, turning second counts into Durations and a stored id
 * into an App.
 */
package com.selterex.domain.model.schedule

import com.selterex.domain.model.app.App
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A null seconds value stays null; 30 becomes a 30-second Duration.
 */
val AlertInfoDialog.delay: Duration?
    get() = delaySeconds?.let { it.toDuration(DurationUnit.SECONDS) }

val AlertInfoSheet.delay: Duration?
    get() = delaySeconds?.let { it.toDuration(DurationUnit.SECONDS) }

/**
 * Null when no id is set, otherwise App.fromId's result for it.
 */
val AlertInfoSheet.skipIfAppInstalled: App?
    get() = skipIfOtherAppInstalledId?.let { App.fromId(it.toInt()) }
