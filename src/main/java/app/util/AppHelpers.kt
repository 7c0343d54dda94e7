/*
 * Implements many unrelated interfaces with minimal behaviour. Log reads return null, log writes
 * and track endings do nothing, tracks go to discarding writers, the task continuation completes
 * with true, and event logging only emits a debug line. Real work is limited to building the
 * database open helper and the companion's static helpers for typefaces and character
 * classification on a TextBuffer.
 */
package app.util

import analytics.EventLogger
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import androidx.compose.ui.text.font.FontWeight
import app.ui2.ScoreUiSupport
import collections.HashTables
import collections.LinkedTable
import collections.SizedBuffer
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import fonts.TypefaceFactory
import hooks.Hook
import logstore.LogStore
import mapping.Converter
import sqlcallback.OpenHelperCallback
import sqlite.OpenHelper
import sqlite.OpenHelperConfig
import sqlite.OpenHelperFactory
import sqliteframework.FrameworkOpenHelper
import textbuffer.TextBuffer
import textutils.StringUtils
import typefaces.TypefaceStyles

class AppHelpers(@JvmField val kind: Int) :
    TrackSink,
    LogStore,
    OpenHelperFactory,
    EventLogger,
    Converter,
    TypefaceFactory,
    SuccessContinuation<Void?, Boolean>,
    Hook {

    constructor() : this(17) {
        SizedBuffer(16)
        val emptyGroup = HashTables.emptyGroup
        LinkedTable()
    }

    override fun endTracks() {}

    /**
     * Any input that is not a zzlk throws ClassCastException here.
     */
    override fun apply(value: Any?): Any? {
        return (value as zzlk).zzh()
    }

    override fun readText(): String? {
        return null
    }

    override fun readBytes(): ByteArray? {
        return null
    }

    override fun closeLog() {}

    override fun append(message: String, timestamp: Long) {}

    /**
     * Context, name and callback are cast to concrete types, and a wrong type throws
     * ClassCastException. Name must also be non-null. The backup-directory and data-loss flags
     * pass through unchanged.
     */
    override fun create(config: OpenHelperConfig): OpenHelper {
        return FrameworkOpenHelper(
            config.context as Context,
            config.name as String,
            config.callback as OpenHelperCallback,
            config.useNoBackupDirectory,
            config.allowDataLossOnRecovery,
        )
    }

    override fun seekMap(index: SeekIndex) {}

    override fun deleteLog() {}

    /**
     * Id and type are ignored, and each call gets a new DiscardingTrackWriter.
     */
    override fun track(id: Int, type: Int): TrackWriter {
        return DiscardingTrackWriter()
    }

    /**
     * The previous result is ignored, and an already completed task holding true is returned.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    override fun logEvent(params: Bundle) {
        // Level 3 is Log.DEBUG, so the line appears only when debug logging is enabled for that
        // tag. The params are never read.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    companion object {
        @JvmStatic
        fun channelName(resId: Int): String {
            return com.google.android.gms.internal.ads.b_2.e(resId, "chn_")
        }

        @JvmStatic
        fun createTypeface(family: String?, weight: FontWeight, slant: Int): Typeface {
            // Upright, normal-weight text with no family name returns DEFAULT directly. For
            // example, (null, Normal, 0) returns DEFAULT, while (null, Bold, 0) falls through.
            return if (slant == 0 &&
                weight == FontWeight.Normal &&
                (family == null || family.isEmpty())
            ) {
                Typeface.DEFAULT
            } else {
                // The numeric weight is applied through Typeface.create(Typeface, int, boolean),
                // which needs API 28. Only slant 1 becomes italic. An empty family reaches
                // Typeface.create("", NORMAL) when weight or slant differ from the plain case.
                Typeface.create(
                    if (family == null) Typeface.DEFAULT else Typeface.create(family, Typeface.NORMAL),
                    weight.weight,
                    slant == 1,
                )
            }
        }

        @JvmStatic
        fun createTypefaceForStyle(family: String?, weight: FontWeight, slant: Int): Typeface {
            return if (slant == 0 &&
                weight == FontWeight.Normal &&
                (family == null || family.isEmpty())
            ) {
                Typeface.DEFAULT
            } else {
                // Unlike createTypeface, weight and slant are folded into one style int here
                // rather than applying a numeric weight.
                val typeStyle = TypefaceStyles.resolve(weight, slant)
                // An empty family falls back to the default family in that style. For example,
                // ("", Bold, 0) uses defaultFromStyle.
                if (family != null && family.isNotEmpty()) {
                    Typeface.create(family, typeStyle)
                } else {
                    Typeface.defaultFromStyle(typeStyle)
                }
            }
        }

        @JvmStatic
        fun isPunctuationChar(text: TextBuffer, index: Int): Boolean {
            // $, ^ and ` are matched directly, and any other character is tested by its category
            // bit. Character.getType returns at most 30, so the shift stays inside the 32-bit Int.
            val c = text.charAt(index)
            // The mask selects the punctuation and math symbol character categories
            return StringUtils.containsChar("\$^`", c) || ((1676673024 shr Character.getType(c)) and 1) != 0
        }

        @JvmStatic
        fun isBlankChar(text: TextBuffer, index: Int): Boolean {
            val c = text.charAt(index)
            // NUL and Unicode space, line and paragraph separators count as blank. Tabs and
            // newlines count only if isSpaceLike accepts them, since isSpaceChar rejects control
            // characters.
            return c.code == 0 || Character.isSpaceChar(c) || ScoreUiSupport.isSpaceLike(c)
        }
    }
}
