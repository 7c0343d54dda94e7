/*
 * Stateless helpers that share no state and need no call order: a Compose header row that shows a
 * period label beside the away and home short names, mappers that turn domain batters and pitchers
 * into row models, and general utilities. The utilities close resources while keeping an earlier
 * failure, build a Handler on old and new Android versions, format nanosecond durations, wrap and
 * parse XML fragments, read a non-negative int from a source, collect Vary header fields and check
 * whether reflective members are accessible. The composables read colors from the LocalAppTheme
 * composition local, and PlaysContent draws each short name through StateText.
 */
package app.baseball.model

import Dc.D_2
import F.J_2
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.scores.ui2.PeriodItem
import com.selterex.domain.model.app.App
import com.selterex.domain.model.app.hasPlayerDetails
import com.selterex.domain.model.game.plays.baseball.Pitch
import com.selterex.domain.model.player.baseball.Batter
import com.selterex.domain.model.player.baseball.Pitcher
import com.selterex.domain.model.player.firstInitialLast
import com.selterex.domain.model.player.headshotUrl
import com.selterex.domain.model.team.Team
import mapping.toHandUi
import nl.adaptivity.xmlutil.EventType
import player.PlayerDetailsKey
import theme.LocalAppTheme
import java.io.CharArrayReader
import java.io.IOException
import java.io.Reader
import java.io.StringReader
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.TreeSet
import kotlin.math.roundToInt

object PlaysUtils {
    @Composable
    fun PlaysContent(
        state: PeriodItem,
        modifier: Modifier = Modifier,
    ) {
        // Only the label carries a weight, so the two short-name cells are measured at their own
        // size first and the label gets whatever width is left, which keeps the cells at the end
        // of the row.
        Row(
            modifier = d_2.n(d_2.c(modifier, 1f))
                .background(
                    color = LocalAppTheme.current.background.header,
                    shape = RectangleShape,
                )
                .padding(
                    horizontal = 12.dp,
                    vertical = 6.dp,
                ),
            horizontalArrangement = Arrangement.a,
            verticalAlignment = Alignment.B,
        ) {
            Text(
                text = state.label,
                modifier = d_2.n(Modifier.weight(1f))
                    .padding(end = 10.dp),
                color = LocalAppTheme.current.text.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.v,
                textAlign = TextAlign.Start,
            )

            // The away cell gets 6.dp of horizontal padding and the home cell gets none, and that
            // padding is what separates the two columns.
            PlaysUtils.StateText(
                modifier = Modifier.padding(
                    horizontal = 6.dp,
                ),
                state = state.awayShortName,
            )

            PlaysUtils.StateText(
                modifier = Modifier,
                state = state.homeShortName,
            )
        }
    }

    @Composable
    fun StateText(
        modifier: Modifier,
        state: String,
    ) {
        Text(
            text = state,
            modifier = d_2.l(d_2.n(modifier), 32.dp),
            color = LocalAppTheme.current.text.primary,
            fontSize = 12.sp,
            fontWeight = FontWeight.d,
            textAlign = TextAlign.Center,
        )
    }

    fun logMessage(
        event: rc.a_2,
        queue: rc.b_2,
        tag: String,
    ) {
        // padEnd pads tags shorter than 22 characters with spaces so the text after the colon
        // lines up; longer tags are kept whole, not cut.
        rc.c_2.j.fine("${queue.b} ${tag.padEnd(22)}: ${event.a}")
    }

    /**
     * A null receiver does nothing. With no earlier failure, close() runs and any exception it
     * throws propagates; with one, an exception from close() is attached to closeCause as
     * suppressed and swallowed, so the caller still rethrows the original failure.
     */
    fun AutoCloseable?.closeFinally(closeCause: Throwable?) = when {
        this == null -> {}
        closeCause == null -> close()
        else ->
            try {
                close()
            } catch (closeException: Throwable) {
                closeCause.addSuppressed(closeException)
            }
    }

    /**
     * From API 28 (P) it delegates to A1.k_2.b; below that it calls the hidden Handler(Looper,
     * Callback, boolean) constructor by reflection, passing a null callback and true.
     */
    fun createHandler(looper: Looper): Handler = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> A1.k_2.b(looper)
        else ->
            try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType,
                    )
                    .newInstance(looper, null, true)
            } catch (e: IllegalAccessException) {
                // Log.w returns an Int, so let only puts the warning before a plain
                // Handler(looper) is built; each of the three reflection failures falls back the
                // same way.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e).let {
                    Handler(looper)
                }
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e).let {
                    Handler(looper)
                }
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e).let {
                    Handler(looper)
                }
            } catch (e: InvocationTargetException) {
                // An exception thrown by the constructor itself is not a reflection failure, so it
                // is unwrapped: RuntimeException and Error are rethrown unchanged and anything
                // else is wrapped in a RuntimeException.
                when (val targetException = e.cause) {
                    is RuntimeException ->
                        throw targetException
                    is Error ->
                        throw targetException
                    else ->
                        throw RuntimeException(targetException)
                }
            }
    }

    // The size is packed as two float bit patterns: width in the high 32 bits, height in the low 32 bits.
    fun J_2.mainAxisSize() =
        when {
            // Horizontal orientation reads the width half and any other orientation reads the
            // height half; the mask isolates the low word before its bits are read as a float.
            j().e == Orientation.Horizontal -> Float.fromBits((n() shr 32).toInt())
            else -> Float.fromBits((n() and 0xffffffffL).toInt())
        }

    /**
     * True only when the chosen value is not greater than zero, which includes NaN; that value is
     * -delta when o() is true and mainAxisSize() otherwise.
     */
    fun J_2.canScrollBy(delta: Float): Boolean =
        !((if (o()) -delta else mainAxisSize()) > 0.0f)

    const val DEFAULT_INDEX = 0

    const val DEFAULT_COUNT = 0

    /**
     * Rounds to the nearest whole unit, half away from zero: positive values add half a unit and
     * negative ones subtract it before Long division truncates. The thresholds sit at 999.5 of the
     * smaller unit, so a value that would round to 1000 moves up a unit: 999_499 ns gives 999 µs,
     * 999_500 ns gives (999_500 + 500_000) / 1_000_000 = 1 ms, and -1_500 ns gives -2_000 / 1_000
     * = -2 µs.
     */
    fun formatDuration(ns: Long): String {
        val s =
            when {
                ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
                ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
                ns <= 0 -> "${(ns - 500) / 1_000} \u00b5s"
                ns < 999_500 -> "${(ns + 500) / 1_000} \u00b5s"
                ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
                else -> "${(ns + 500_000_000) / 1_000_000_000} s "
            }
        // The seconds strings end in a space so every unit is two characters wide; %6s then
        // right-aligns, turning "1 ms" into "  1 ms", and it never truncates longer strings.
        return String.format("%6s", s)
    }

    // Wraps the fragment in a root element that declares the fragment's namespaces, then parses it.
    fun parseXmlFragment(fragment: mc.f_2): mc.i_2 {
        // Any other fragment implementation makes this cast throw ClassCastException.
        val compactFragment = fragment as mc.c_2
        val reader = CharArrayReader(compactFragment.b)
        val namespaces = compactFragment.a

        val wrapperStartTag =
            buildString {
                append("""<SDFKLJDSF:wrapper xmlns:SDFKLJDSF="http://wrapperns"""")
                for (i in 0 until namespaces.size) {
                    val namespace: cc.s_2 = cc.w_2(namespaces, i)
                    // An empty prefix is written as a bare xmlns attribute, which declares the
                    // default namespace; any other prefix becomes xmlns:prefix.
                    when (val prefix = namespace.prefix) {
                        "" ->
                            append(""" xmlns""")
                        else ->
                            append(""" xmlns:""").append(prefix)
                    }
                    append("=\"").append(xc.l_2.R(namespace.namespaceURI)).append('"')
                }
                append(" >")
            }

        // Well-formed XML needs a single root, so the three readers run in order: wrapper start
        // tag, fragment characters, wrapper end tag. This also lets fragments with several
        // top-level nodes or loose text parse, and their prefixes resolve against the declarations
        // above.
        val wrappedInput =
            arrayOf<Reader>(StringReader(wrapperStartTag), reader, StringReader("</SDFKLJDSF:wrapper>"))

        val wrappedReader = mc.a_2(wrappedInput)

        val parser = dc.c_2(wrappedReader)

        return mc.i_2(parser).apply {
            b = nc.b_2(null, emptyArray<String>(), emptyArray<String>())
            // b() is called only when the parser has already started and its current event is a
            // start element; otherwise the object is returned without that call.
            if (parser.isStarted() && parser.o0() == EventType.START_ELEMENT) b()
        }
    }

    /**
     * Accepts only a non-negative value that fits in Int with nothing left after it; every
     * failure, including a NumberFormatException, surfaces as an IOException.
     */
    fun readInt(source: D_2): Int {
        try {
            source.H(1)
            var pos = 0L
            // The loop counts the leading run of digits, allowing '-' only at index 0, and stops
            // at the first other byte or when Y(pos + 1) returns false; for the bytes "42x", pos
            // ends at 2.
            do {
                if (!source.Y(pos + 1)) break
                val b = source.b.A(pos)
                if ((b >= '0'.code.toByte() && b <= '9'.code.toByte()) ||
                    (pos == 0L && b == '-'.code.toByte())
                ) {
                    pos++
                    continue
                }
                // A bad first byte is reported in hex, so 'x' gives "0x78".
                if (pos == 0L) {
                    throw NumberFormatException(
                        "Expected a digit or '-' but was 0x" + b.toString(16),
                    )
                }
                break
            } while (true)

            val result = source.b.R()
            val word = source.G(Long.MAX_VALUE)
            // A leading '-' passes the scan, but any negative result is rejected here, as is
            // anything above 2_147_483_647 or any text returned by G.
            if (result < 0L || result > Int.MAX_VALUE || word.isNotEmpty()) {
                throw IOException("expected an int but was \"$result$word\"")
            }

            return result.toInt()
        } catch (nfe: NumberFormatException) {
            // The message is kept, so callers only have to handle IOException.
            throw IOException(nfe.message)
        }
    }

    /**
     * With mph present the speed is rounded, so 93.6 and "Slider" give "94mph Slider", and a
     * missing description leaves "94mph " with a trailing space; without mph the description alone
     * is used, and both null give an empty string.
     */
    fun describePitch(pitch: Pitch): String =
        pitch.mph?.let { "${it.toFloat().roundToInt()}mph ${pitch.description ?: ""}" }
            ?: pitch.description
            ?: ""

    fun batterRow(
        batter: Batter,
        team: Team?,
        app: App,
    ): Batter2 {
        // A null stats object leaves every stat field null rather than zero.
        val stats = batter.stats
        val id = batter.id
        val teamId = team?.id

        return Batter2(
            name = batter.firstInitialLast,
            jersey = batter.jersey,
            position = batter.position,
            battingAverage = stats?.battingAverage,
            hits = stats?.hits,
            strikeouts = stats?.strikeouts,
            atBats = stats?.atBats,
            battingSide = batter.battingSide?.toHandUi(),
            battingSideNow = batter.battingSideNow?.toBatSideUi(),
            headshotUrl = batter.headshotUrl(team),
            playerDetailsKey =
                if (app.hasPlayerDetails && id != null && id.isNotBlank() && teamId != null) {
                    // The key is built only when the app has player details, the id is non-null
                    // and not blank, and the team id is known, so a null team always gives a null
                    // key.
                    PlayerDetailsKey(playerId = id, teamId = teamId)
                } else {
                    null
                },
        )
    }

    fun pitcherRow(
        pitcher: Pitcher,
        team: Team?,
        app: App,
    ): Pitcher2 {
        val stats = pitcher.stats
        val id = pitcher.id
        val teamId = team?.id

        // Same rules as batterRow: null stats give null era, ip and k, and the details key needs
        // player details, a non-blank id and a team id.
        return Pitcher2(
            name = pitcher.firstInitialLast,
            jersey = pitcher.jersey,
            era = stats?.era,
            ip = stats?.inningsPitched,
            k = stats?.strikeOuts,
            hand = pitcher.hand?.toHandUi(),
            headshotUrl = pitcher.headshotUrl(team),
            playerDetailsKey =
                if (app.hasPlayerDetails && id != null && id.isNotBlank() && teamId != null) {
                    PlayerDetailsKey(playerId = id, teamId = teamId)
                } else {
                    null
                },
        )
    }

    fun parseVaryHeaders(headers: oc.r_2): Set<String> {
        var result: MutableSet<String>? = null
        for (i in 0 until headers.size) {
            // Only entries whose g(i) equals "Vary" ignoring case are used, and every matching
            // entry is read, so repeated Vary entries are merged.
            if (!"Vary".equals(headers.g(i), ignoreCase = true)) {
                continue
            }

            val value = headers.k(i)
            if (result == null) {
                // The set is created on the first match only and orders case-insensitively, so
                // "Accept-Encoding, accept-encoding" keeps one entry, the first spelling seen;
                // with no match the shared emptySet() is returned.
                result = TreeSet(String.CASE_INSENSITIVE_ORDER)
            }
            for (varyField in value.split(',')) {
                // Pieces are trimmed but not filtered, so "a,,b" also adds an empty string.
                result.add(varyField.trim())
            }
        }
        return result ?: emptySet()
    }

    /**
     * Returns false as soon as any Java member behind the callable exists and is not accessible;
     * members that resolve to null are skipped, so a callable with none of them counts as
     * accessible. Any kind outside the five branches throws UnsupportedOperationException.
     */
    fun isCallableAccessible(callable: ua.c_2<*>): Boolean {
        when (callable) {
            is ua.m_2<*> -> {
                val field = ja.k_2.n(callable)
                if (field != null && !field.isAccessible) return false
                val getter = ja.k_2.o(callable.getter)
                if (getter != null && !getter.isAccessible) return false
                val setter = ja.k_2.o(callable.setter)
                if (setter != null && !setter.isAccessible) return false
            }
            is ua.x_2<*> -> {
                val field = ja.k_2.n(callable)
                if (field != null && !field.isAccessible) return false
                val getter = ja.k_2.o(callable.getter)
                if (getter != null && !getter.isAccessible) return false
            }
            is ua.q_2<*> -> {
                // Here the callable itself is checked as the getter and its field comes from g();
                // the next branch does the same with the callable as the setter.
                val field = ja.k_2.n(callable.g())
                if (field != null && !field.isAccessible) return false
                val getter = ja.k_2.o(callable)
                if (getter != null && !getter.isAccessible) return false
            }
            is ua.h_2<*> -> {
                val field = ja.k_2.n(callable.g())
                if (field != null && !field.isAccessible) return false
                val setter = ja.k_2.o(callable)
                if (setter != null && !setter.isAccessible) return false
            }
            is ua.g_2<*> -> {
                val method = ja.k_2.o(callable)
                if (method != null && !method.isAccessible) return false

                // Besides the method, the members reached through xa.w0_2.a(callable) are checked;
                // the as? casts turn a missing or differently typed member into null, which is
                // skipped.
                val member = xa.w0_2.a(callable)?.k()?.b() as? AccessibleObject
                if (member != null && !member.isAccessible) return false

                val constructor = xa.w0_2.a(callable)?.i()?.b() as? Constructor<*>
                if (constructor != null && !constructor.isAccessible) return false
            }
            else -> throw UnsupportedOperationException("Unknown callable: $callable (${callable::class.java})")
        }
        return true
    }

    /**
     * The key depends only on url.i; no other part of url affects it.
     */
    fun md5Key(url: oc.s_2): String = q6.e_2.x(url.i).c("MD5").e()
}
