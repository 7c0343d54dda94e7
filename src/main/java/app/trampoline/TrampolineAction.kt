/*
 * Holds up to four untyped arguments with a kind code and casts them by kind when invoked. Kind 0
 * launches an intent by trampoline name, 1 updates a conference database, 2 resolves a resize
 * command against a collection lookup, and any other kind updates a range slider. Wrong argument
 * types throw ClassCastException at the cast.
 */
package app.trampoline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.collect.CollectionKey
import app.collect.CollectionSource
import app.conference.ConferenceDatabase
import app.functions.Function2
import app.layout.LayoutDirection
import app.resize.ResizeCommand
import app.resize.ResizeHelper
import app.slider.RangeSliderConfig
import app.slider.RangeSliderJob
import app.slider.RangeSliderState
import kotlin.jvm.internal.Lambda

class TrampolineAction(val subject: Any?, val target: Any?, val payload: Any?, val extra: Any?, val kind: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // A null name throws NullPointerException and an unknown name throws
            // IllegalArgumentException before anything is launched.
            val index = when (subject as String? ?: throw NullPointerException("Name is null")) {
                "ACTIVITY" -> 1
                "BROADCAST" -> 2
                "SERVICE" -> 3
                "FOREGROUND_SERVICE" -> 4
                "CALLBACK" -> 5
                else -> throw IllegalArgumentException("No enum constant androidx.glance.appwidget.action.ActionTrampolineType.".plus(subject))
            }
            // The name's number goes through TrampolineTypes.toIndex, and a result outside 0 to 4
            // does nothing.
            when (TrampolineTypes.toIndex(index)) {
                0 -> (target as Activity).startActivity(payload as Intent, extra as Bundle?)
                1 -> (target as Activity).sendBroadcast(payload as Intent)
                2 -> (target as Activity).startService(payload as Intent)
                3 -> AlarmDatabase.startForegroundService(target as Activity, payload as Intent)
                4 -> (target as Activity).sendBroadcast(payload as Intent)
            }
            Unit
        }
        1 -> {
            (subject as ConferenceDatabase).update(target as () -> Unit, payload as app.functions.Function2, extra as app.layout.LayoutDirection)
            Unit
        }
        2 -> ResizeHelper.resolve(subject as ResizeCommand, (target as CollectionSource).lookup(payload as CollectionKey), extra as CollectionKey)
        else -> {
            target as RangeSliderState
            // Boxed equals also compares numeric type, so 1 versus 1.0f counts as a change. An
            // unchanged range leaves the state untouched.
            if (!(subject as Number).equals(target.start) || !(payload as Number).equals(target.end)) {
                target.start = subject
                target.end = payload as Number
                extra as RangeSliderConfig
                target.job = RangeSliderJob(extra, target.scope, subject, payload, null)
                // Flags the slider as busy and needing an update after the new job is set.
                target.holder.state.value = true
                target.isIdle = false
                target.needsUpdate = true
            }
            Unit
        }
    }
}
