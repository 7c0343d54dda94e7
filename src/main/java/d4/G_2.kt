/*
 * Holds static helpers and composable UI builders in a companion object, plus two instance
 * methods. The instance methods wrap one request in a list, cast this to e4.r_2, build an e4.n_2
 * from them and call O(). The helpers fail fast on missing Bundle keys, wrap and unwrap DOM nodes
 * as fc types, attach text spans, compute ellipsis offsets, choose team-name forms and walk a
 * semantics tree. Most composables follow the same steps: they pack per-parameter change flags
 * into a dirty integer and skip the body when every flag reads unchanged and composer.x() is true.
 * They reuse values from composer.H() unless an input changed, and end by storing an object built
 * from their own arguments on the scope returned by composer.r(). Call chains run tableRow to
 * rowLabel to rankText, and teamNameBlock to teamNameWithBadges to teamNameText, while the screen
 * composables obtain a view model and pass its state to articleList or itemList.
 */
package d4

import B.g0_2

import F.P

import J.W_2
import J.b0_2

import J0.T_2

import K2.f0_2

import M7.L_2
import M7.N_2

import U.V_2
import U.a1_2

import X.Q
import X.T0_2
import X.l0_2

import a6.u0_2

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.SystemClock
import android.text.Layout
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selterex.domain.model.team.Team
import com.selterex.domain.model.team.isCollege

import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

import kotlin.NoWhenBranchMatchedException

import org.w3c.dom.Attr
import org.w3c.dom.CDATASection
import org.w3c.dom.Comment
import org.w3c.dom.Document
import org.w3c.dom.DocumentFragment
import org.w3c.dom.DocumentType
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.ProcessingInstruction
import org.w3c.dom.Text

import x.k0_2

abstract class G_2 {

    /**
     * Wraps the single request through xc.l_2.B and casts this to e4.r_2, so a subclass that is
     * not an e4.r_2 fails with ClassCastException before the empty check. It then passes a null
     * name and policy value 2 with the list to e4.n_2 and calls O(), discarding its result.
     */
    open fun H(request: y_2) {
        val requests = xc.l_2.B(request)
        val impl = this as e4.r_2
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        e4.n_2(impl, null, 2, requests).O()
    }

    /**
     * Differs from H in three ways: existingWorkPolicy is first passed with its label to
     * ads.b_2.q, there is no empty-list check, and the result of O() is returned. The caller's
     * name and policy go into e4.n_2 unchanged.
     */
    open fun I(uniqueWorkName: String, existingWorkPolicy: Int, request: y_2): B_2 {
        com.google.android.gms.internal.ads.b_2.q(existingWorkPolicy, "existingWorkPolicy")
        val requests = xc.l_2.B(request)
        val impl = this as e4.r_2
        return e4.n_2(impl, uniqueWorkName, existingWorkPolicy, requests).O()
    }

    companion object {

        /**
         * Throws NullPointerException carrying message, which may itself be null, only when value
         * is null. Any non-null value, including an empty string or zero, passes.
         */
        @JvmStatic
        fun checkNotNull(value: Any?, message: String?) {
            if (value == null) throw NullPointerException(message)
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts 2 through 36 inclusive: 36 passes, while 1 and 37 both throw
            // IllegalArgumentException. The message starts from the radix and the range text, and
            // ta.d_2(2, 36, 1) is appended after it.
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException(
                    n1.b_2.m(radix, "radix ", " was not in valid range ").append(ta.d_2(2, 36, 1)).toString(),
                )
            }
        }

        @JvmStatic
        fun rectContains(rect: p0.b_2, x: Float, y: Float): Boolean {
            val left = rect.a
            return x <= rect.c && left <= x && y <= rect.d && rect.b <= y
        }

        @JvmStatic
        fun createNamedComponent(
            className: String,
            param: String,
        ): R5.b_2<B6.a_2> {
            val b_2 = B6.a_2(className, param)
            val b_22 = R5.b_2.b(B6.a_2::class.java)
            b_22.e = 1
            b_22.f = B2.e_2(b_2)
            return b_22.b()
        }

        @JvmStatic
        fun countNonExpired(s: N2.s_2): A1.u_2 {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val length = s.length()
            var nonExpired = 0
            for (i in 0..<length) {
                if (s.a(i, elapsedRealtime)) {
                    nonExpired++
                }
            }
            return A1.u_2(length, nonExpired)
        }

        @JvmStatic
        fun createMapFromPairs(vararg pairs: L1.h_2): L1.b_2 {
            val b_2 = L1.b_2(false)
            val pairsCopy = Arrays.copyOf(pairs, pairs.size)
            b_2.b()
            if (pairsCopy.size > 0) {
                val firstPair = pairsCopy[0]
                throw NullPointerException()
            }
            return b_2
        }

        @JvmStatic
        fun charsMatch(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
            if (char1 == char2) return true
            if (!ignoreCase) return false
            return Character.toUpperCase(char1).let { upper1 ->
                val upper2 = Character.toUpperCase(char2)
                upper1 == upper2
            } || Character.toLowerCase(Character.toUpperCase(char1)).let { lower1 ->
                val lower2 = Character.toLowerCase(Character.toUpperCase(char2))
                lower1 == lower2
            }
        }

        // Escapes the bytes like a C string literal, non-printable ones as octal.
        @JvmStatic
        fun escapeBytes(bytes: androidx.glance.appwidget.protobuf.f_2): String {
            // The initial capacity is the byte count, which is exact only when no byte needs
            // escaping; each escaped byte adds two or four chars instead of one.
            val result = StringBuilder(bytes.size())
            val length = bytes.size()
            for (i in 0..<length) {
                when (val byte = bytes.a(i)) {
                    7.toByte() -> result.append("\\a")
                    8.toByte() -> result.append("\\b")
                    9.toByte() -> result.append("\\t")
                    10.toByte() -> result.append("\\n")
                    11.toByte() -> result.append("\\v")
                    12.toByte() -> result.append("\\f")
                    13.toByte() -> result.append("\\r")
                    34.toByte() -> result.append("\\\"")
                    39.toByte() -> result.append("\\'")
                    92.toByte() -> result.append("\\\\")
                    else ->
                        if (byte in 32..126) {
                            // Printable ASCII 32 to 126 is copied as its char. The when branches
                            // are tested first, so 34, 39 and 92 never reach this range check and
                            // always come out escaped.
                            result.append(byte.toInt().toChar())
                        } else {
                            // Three octal digits from the byte's low eight bits, each ORed with
                            // 48, the code of '0'. Byte 200, stored as signed -56, gives 3, 1 and
                            // 0, so "\310"; byte 0 gives "\000". The first digit is masked with 3,
                            // so the sign-extended high bits of the Int never leak in.
                            result.append('\\')
                            result.append((byte.toInt() ushr 6 and 3 or 48).toChar())
                            result.append((byte.toInt() ushr 3 and 7 or 48).toChar())
                            result.append((byte.toInt() and 7 or 48).toChar())
                        }
                }
            }
            return result.toString()
        }

        @JvmStatic
        fun withTopPadding(p: S1.p_2): S1.p_2 {
            // Chains a2.n_2(g2.e_2.a) onto p with p.d and returns the chain that p.d produces.
            // withWidthDp uses the same a2.n_2 wrapper around g2.c_2(width), and withWrapDimension
            // around g2.f_2.a.
            return p.d(
                a2.n_2(g2.e_2.a),
            )
        }

        @JvmStatic
        fun withVerticalPadding(p: S1.p_2): S1.p_2 {
            // Applies withBottomPadding's a2.t_2 element first and withTopPadding's a2.n_2 element
            // second, so swapping the two calls changes the order of elements in the chain.
            return withTopPadding(withBottomPadding(p))
        }

        @JvmStatic
        fun withBottomPadding(p: S1.p_2): S1.p_2 {
            // Same shape as withTopPadding but with a2.t_2; withPaddingDp uses a2.t_2 around
            // g2.c_2(padding).
            return p.d(
                a2.t_2(g2.e_2.a),
            )
        }

        @JvmStatic
        fun createContextComponent(
            className: String,
            param: f0_2,
        ): R5.b_2<B6.a_2> {
            val b_2 = R5.b_2.b(B6.a_2::class.java)
            b_2.e = 1
            b_2.a(R5.j.b(Context::class.java))
            b_2.f = B2.b_2(2, className, param)
            return b_2.b()
        }

        @JvmField
        var cachedCheckCircleIcon: w0.f_2? = null

        @JvmStatic
        fun getCheckCircleIcon(): w0.f_2 {
            cachedCheckCircleIcon?.let { return it }

            val builder = w0.e_2("Filled.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            w0.G_2.a
            val fill = q0.J_2(q0.p_2.b)
            val path = W4.h_2(4, false)
            path.o(12.0f, 2.0f)
            path.i(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.q(4.48f, 10.0f, 10.0f, 10.0f)
            path.q(10.0f, -4.48f, 10.0f, -10.0f)
            path.p(17.52f, 2.0f, 12.0f, 2.0f)
            path.h()
            path.o(10.0f, 17.0f)
            path.n(-5.0f, -5.0f)
            path.n(1.41f, -1.41f)
            path.m(10.0f, 14.17f)
            path.n(7.59f, -7.59f)
            path.m(19.0f, 8.0f)
            path.n(-9.0f, 9.0f)
            path.h()
            w0.e_2.a(builder, path.a, fill)
            val icon = builder.b()

            cachedCheckCircleIcon = icon
            return icon
        }

        @JvmStatic
        fun getCrashlytics(): FirebaseCrashlytics {
            // Returns FirebaseCrashlytics.getInstance() on every call; nothing is cached here.
            return FirebaseCrashlytics.getInstance()
        }

        @JvmStatic
        fun requireDouble(bundle: Bundle, key: String): Double {
            val value = bundle.getDouble(key, Double.MIN_VALUE)
            if (value != Double.MIN_VALUE || bundle.getDouble(key, Double.MAX_VALUE) != Double.MAX_VALUE) {
                return value
            }

            e4.t_2.L(key)
            throw NullPointerException()
        }

        @JvmStatic
        fun getEllipsisOffsetLeft(layout: Layout, lineIndex: Int, paint: Paint): Float {
            val lineLeft = layout.getLineLeft(lineIndex)
            U0.k_2.a
            if (layout.getEllipsisCount(lineIndex) <= 0 || layout.getParagraphDirection(lineIndex) != 1 || lineLeft >= 0.0f) {
                return 0.0f
            }

            return layout.getEllipsisStart(lineIndex).let { ellipsisStart ->
                val lineStart = layout.getLineStart(lineIndex)
                layout.getPrimaryHorizontal(lineStart + ellipsisStart)
            }.let { primaryHorizontal ->
                val left = primaryHorizontal - lineLeft
                val right = left + paint.measureText("\u2026")
                when (layout.getParagraphAlignment(lineIndex)) {
                    Layout.Alignment.ALIGN_CENTER -> kotlin.math.abs(lineLeft) + (layout.getWidth() - right) / 2.0f
                    else -> kotlin.math.abs(lineLeft) + (layout.getWidth() - right)
                }
            }
        }

        @JvmStatic
        fun getEllipsisOffsetRight(layout: Layout, lineIndex: Int, paint: Paint): Float {
            U0.k_2.a
            if (layout.getEllipsisCount(lineIndex) <= 0) return 0.0f

            if (layout.getParagraphDirection(lineIndex) != -1 || layout.getWidth() >= layout.getLineRight(lineIndex)) {
                return 0.0f
            }

            return layout.getEllipsisStart(lineIndex).let { ellipsisStart ->
                val lineStart = layout.getLineStart(lineIndex)
                layout.getPrimaryHorizontal(lineStart + ellipsisStart)
            }.let { primaryHorizontal ->
                val right = layout.getLineRight(lineIndex) - primaryHorizontal
                val width = right + paint.measureText("\u2026")
                when (layout.getParagraphAlignment(lineIndex)) {
                    Layout.Alignment.ALIGN_CENTER ->
                        layout.getWidth() - layout.getLineRight(lineIndex) -
                            (layout.getWidth() - width) / 2.0f
                    else ->
                        layout.getWidth() - layout.getLineRight(lineIndex) -
                            (layout.getWidth() - width)
                }
            }
        }

        @JvmStatic
        fun requireFloat(bundle: Bundle, key: String): Float {
            val value = bundle.getFloat(key, Float.MIN_VALUE)
            if (value != Float.MIN_VALUE || bundle.getFloat(key, Float.MAX_VALUE) != Float.MAX_VALUE) {
                return value
            }

            e4.t_2.L(key)
            throw NullPointerException()
        }

        @JvmStatic
        fun requireInt(bundle: Bundle, key: String): Int {
            val value = bundle.getInt(key, Int.MIN_VALUE)
            if (value != Int.MIN_VALUE || bundle.getInt(key, Int.MAX_VALUE) != Int.MAX_VALUE) {
                return value
            }

            e4.t_2.L(key)
            throw NullPointerException()
        }

        @JvmStatic
        fun requireLong(bundle: Bundle, key: String): Long {
            val value = bundle.getLong(key, Long.MIN_VALUE)
            if (value != Long.MIN_VALUE || bundle.getLong(key, Long.MAX_VALUE) != Long.MAX_VALUE) {
                return value
            }

            e4.t_2.L(key)
            throw NullPointerException()
        }

        @JvmStatic
        fun requireBundle(bundle: Bundle, key: String): Bundle {
            return bundle.getBundle(key) ?: run {
                e4.t_2.L(key)
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun requireParcelableList(bundle: Bundle, key: String): ArrayList<Bundle> {
            val elementClass = k7.f_2.r(Bundle::class)
            val list: ArrayList<Bundle>?
            if (Build.VERSION.SDK_INT >= 34) {
                list = B1.e_2.c(bundle, key, elementClass)
            } else {
                list = bundle.getParcelableArrayList(key)
            }
            if (list == null) {
                e4.t_2.L(key)
                throw NullPointerException()
            }
            return list
        }

        @JvmStatic
        fun requireString(bundle: Bundle, key: String): String {
            return bundle.getString(key) ?: run {
                e4.t_2.L(key)
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun requireStringArray(bundle: Bundle, key: String): Array<String> {
            return bundle.getStringArray(key) ?: run {
                e4.t_2.L(key)
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun addIfNotNull(list: MutableList<in o1.b_2>, item: o1.b_2?) {
            item?.let(list::add)
        }

        @JvmStatic
        fun hasNullValue(bundle: Bundle, key: String): Boolean {
            return bundle.containsKey(key) && bundle.get(key) == null
        }

        @JvmStatic
        fun isSpaceLike(char: Char): Boolean {
            return Character.isWhitespace(char) || Character.isSpaceChar(char)
        }

        @JvmStatic
        fun toggleElement(current: Set<Any?>, element: Any?): Set<Any?> {
            return current.toMutableSet().apply {
                if (contains(element)) {
                    remove(element)
                } else {
                    add(element)
                }
            }
        }

        @JvmStatic
        fun <T> findIndexOrNull(list: List<T>, element: T): Int? {
            return list.indexOf(element).takeIf { it != -1 }
        }

        @JvmStatic
        fun withWidthDp(p: S1.p_2, width: Float): S1.p_2 {
            return p.d(
                a2.n_2(g2.c_2(width)),
            )
        }

        @JvmStatic
        fun toPixels(sp: Long, fontScale: Float, density: f1.c_2): Float {
            val type = f1.o_2.b(sp)
            val scale: Float
            if (f1.p_2.a(type, 4294967296L)) {
                if (!(density.Q() > 1.05)) {
                    return density.o0(sp)
                }
                val densityEm = density.F(fontScale)
                scale = f1.o_2.c(sp) / f1.o_2.c(densityEm)
            } else {
                if (!f1.p_2.a(type, 8589934592L)) {
                    return Float.NaN
                }
                scale = f1.o_2.c(sp)
            }
            return scale * fontScale
        }

        @JvmStatic
        fun withPaddingDp(p: S1.p_2, padding: Float): S1.p_2 {
            return p.d(
                a2.t_2(g2.c_2(padding)),
            )
        }

        @JvmStatic
        fun withWrapDimension(p: S1.p_2): S1.p_2 {
            return p.d(
                a2.n_2(g2.f_2.a),
            )
        }

        @JvmStatic
        fun wrapAttr(attr: Attr): fc.a_2 {
            return when (attr) {
                is fc.a_2 -> attr
                else -> fc.a_2(attr)
            }
        }

        @JvmStatic
        fun unwrapAttr(attr: Attr): Attr {
            return when (attr) {
                is fc.a_2 -> attr.a as Attr
                else -> attr
            }
        }

        @JvmStatic
        fun wrapElement(element: Element): fc.i_2 {
            return when (element) {
                is fc.i_2 -> element
                else -> fc.i_2(element)
            }
        }

        @JvmStatic
        fun wrapNode(node: Node): gc.b_2 {
            return when (node) {
                is gc.b_2 -> node
                is Attr -> fc.a_2(node)
                is CDATASection -> fc.b_2(node)
                is Comment -> fc.d_2(node)
                is Document -> fc.g_2(node)
                is DocumentFragment -> fc.f_2(node)
                is DocumentType -> fc.h_2(node)
                is Element -> fc.i_2(node)
                is ProcessingInstruction -> fc.k_2(node)
                is Text -> fc.l_2(node)
                else -> throw IllegalStateException(
                    "Node type " +
                        androidx.lifecycle.h0_2.o(node.nodeType) +
                        " not supported",
                )
            }
        }

        @JvmStatic
        fun unwrapNode(node: Node): Node {
            // Any gc.b_2 is cast to fc.j and its a field returned, so a gc.b_2 that is not an fc.j
            // fails with ClassCastException; other nodes come back unchanged.
            return if (node is gc.b_2) (node as fc.j).a else node
        }

        // Depth-first walk that reports visible scrollable nodes with a non-empty scroll range.
        @JvmStatic
        fun collectSemanticsNodes(node: Q0.m_2, depth: Int, out: P0.j) {
            // The stack starts on a 16-slot array. The start node's children are pushed first, and
            // the start node itself is never reported.
            val stack = Z.d_2(arrayOfNulls<Q0.m_2>(16))
            var children = node.g(false, false)

            // The outer loop pushes the latest children list; the inner loop pops from index size
            // - 1, so the most recently pushed child is visited first. An empty stack is the only
            // exit.
            while (true) {
                stack.d(stack.c, children)

                while (true) {
                    var size = stack.c
                    if (size == 0) return
                    size--
                    val currentNode = stack.k(size) as Q0.m_2
                    // Nodes for which T_2.i is true, and nodes whose properties contain Q0.p_2.i,
                    // are dropped with their whole subtree, because their children are never
                    // pushed.
                    if (T_2.i(currentNode)) continue
                    val config = currentNode.d
                    val properties = config.a
                    if (properties.c(Q0.p_2.i)) continue
                    // A node that passes the filters but has no coordinator throws the exception
                    // built by ads.b_2.o instead of being skipped.
                    val coordinator = currentNode.c() ?: throw com.google.android.gms.internal.ads.b_2.o(
                        "Expected semantics node to have a coordinator.",
                    )
                    val bounds = xc.l_2.G(G0.b0_2.e(coordinator))
                    // Requires positive width and height. A rect from (0, 0) to (0, 50) fails the
                    // strict a < c test, so that node and its subtree are skipped.
                    if (!(bounds.a < bounds.c && bounds.b < bounds.d)) continue
                    val scrollAction = config.a.g(Q0.i_2.e) as na.n_2?
                    val scrollRange = properties.g(Q0.p_2.t) as Q0.h_2?
                    if (scrollAction != null && scrollRange != null &&
                        ((scrollRange.b as na.a_2).invoke() as Number).toFloat() > 0.0f
                    ) {
                        // A qualifying node is reported with depth + 1, and its subtree is walked
                        // by a recursive call at that depth. continue then skips pushing its
                        // children here, so none is visited twice. Descendants of nodes that do
                        // not qualify keep the caller's depth.
                        val childDepth = depth + 1
                        out.invoke(P0.k_2(currentNode, childDepth, bounds, coordinator))
                        collectSemanticsNodes(currentNode, childDepth, out)
                        continue
                    }
                    // A non-qualifying node breaks out to the outer loop, which pushes its
                    // children on top of what remains on the stack.
                    children = currentNode.g(false, false)
                    break
                }
            }
        }

        @JvmStatic
        fun rejectsEmpty(value: C9.v_2): Boolean {
            return !value.s("")
        }

        @JvmStatic
        fun setColorSpan(spannable: Spannable, color: Long, start: Int, end: Int) {
            if (color != 16L) {
                spannable.setSpan(ForegroundColorSpan(q0.l_2.w(color)), start, end, 33)
            }
        }

        @JvmStatic
        fun setFontSizeSpan(spannable: Spannable, fontSize: Long, density: f1.c_2, start: Int, end: Int) {
            val type = f1.o_2.b(fontSize)
            if (f1.p_2.a(type, 4294967296L)) {
                spannable.setSpan(AbsoluteSizeSpan(pa.a_2.O(density.o0(fontSize)), false), start, end, 33)
                return
            }
            if (f1.p_2.a(type, 8589934592L)) {
                spannable.setSpan(RelativeSizeSpan(f1.o_2.c(fontSize)), start, end, 33)
            }
        }

        @JvmStatic
        fun setLocaleSpan(spannable: Spannable, localeList: a1.b_2?, start: Int, end: Int) {
            if (localeList != null) {
                val locales = ArrayList<Locale>(Z9.p_2.d0(localeList, 10))
                for (item in localeList.a as List<a1.a_2>) {
                    locales.add(item.a)
                }
                val localeArray = locales.toTypedArray()
                spannable.setSpan(LocaleSpan(LocaleList(*localeArray)), start, end, 33)
            }
        }

        @JvmStatic
        fun teamNameFor(team: Team, style: U8.v_2): U8.A_2 {
            val standard = U8.u_2.a
            val isStandard = style == standard
            val withLocation = U8.w_2.a
            val nameOnly = U8.y_2.a
            val shortNameOnly = U8.z_2.a
            val shortWithLocation = U8.x_2.a
            val name: String
            if (isStandard) {
                name = if (team.isCollege()) team.primaryName else team.secondaryName
            } else if (style != shortWithLocation && style != shortNameOnly) {
                if (style != nameOnly && style != withLocation) {
                    throw NoWhenBranchMatchedException()
                }
                name = team.primaryName
            } else {
                // Short nicknames for the abbreviated styles.
                name = when (team.primaryName) {
                    "Golden Knights" -> "Knights"
                    "Buccaneers" -> "Bucs"
                    "Diamondbacks" -> "D-Backs"
                    else -> team.primaryName
                }
            }
            val isWithLocation = style == withLocation
            var secondaryName: String? = null
            // Only U8.w_2.a and U8.x_2.a attach secondaryName, and only when Db.o_2.q0 returns
            // false for it; every other accepted style leaves the secondary part null.
            if (!isWithLocation && style != shortWithLocation) {
                if (style != standard && style != nameOnly && style != shortNameOnly) {
                    throw NoWhenBranchMatchedException()
                }
            } else if (!Db.o_2.q0(team.secondaryName)) {
                secondaryName = team.secondaryName
            }
            // secondaryFirst is true for every non-college team, whatever the style. Example: a
            // non-college team with style U8.x_2.a gets its possibly shortened primaryName, plus
            // its secondaryName when q0 is false for it, with secondaryFirst true.
            val secondaryFirst = !team.isCollege()
            return U8.A_2(name, secondaryName, secondaryFirst)
        }

        @JvmStatic
        fun teamNameForConfig(team: Team, appConfig: X8.N_2, shortName: Boolean, preferLocation: Boolean, defaults: Int): U8.A_2 {
            var useShortName = shortName
            if ((defaults and 2) != 0) {
                useShortName = false
            }
            val withLocation = if ((defaults and 4) != 0) false else preferLocation
            val nameOnlyRequested = (defaults and 8) == 0
            return teamNameFor(
                team,
                if (!appConfig.b.f) {
                    U8.u_2.a
                } else if (!nameOnlyRequested && (appConfig.q || withLocation)) {
                    if (useShortName) U8.x_2.a else U8.w_2.a
                } else {
                    if (useShortName) U8.z_2.a else U8.y_2.a
                },
            )
        }

        @JvmStatic
        fun rowLabel(state: N_2, label: M7.B_2, labelStyle: T0.N_2, composer: X.n_2, changed: Int) {
            composer.W(1452526851)
            // Each parameter owns a 3-bit slot, here at bits 1-3, 4-6 and 7-9. A slot holds 4 <<
            // 3k when composer.g returns true for the argument and 2 << 3k otherwise. labelStyle's
            // slot is computed only when bits 0x180 of changed are zero, so a caller such as
            // tableRow can pass it in already known.
            val dirtyBase = (if (composer.g(state)) 4 else 2) or changed or (if (composer.g(label)) 32 else 16)
            val dirty = if ((changed and 0x180) == 0) dirtyBase or (if (composer.g(labelStyle)) 256 else 128) else dirtyBase
            // 0x93 keeps bit 0 and the 2-valued bit of each slot, and equals 146 (0x92) only when
            // bit 0 is clear and all three slots read 2. Example: if label's slot holds 32 instead
            // of 16 the masked value is 130, so the body runs. On a match with composer.x() true,
            // only composer.N() runs.
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.N()
            } else if (label is M7.A_2) {
                composer.U(432107266)
                // (dirty shl 12) and 0x380000 moves labelStyle's slot from bits 7-9 to bits 19-21
                // of a1_2.b's second flag word.
                a1_2.b(label.a, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composer, 0,
                    (dirty shl 12) and 0x380000, 65534)
                composer.p(false)
            } else {
                val isTeamLabel = label is M7.y_2
                // inlineContent starts as Z9.w_2.a and unit starts non-null. unit becomes null
                // only when the logo or image is missing, which selects the single combined-size
                // B.f_2.b call further down.
                var inlineContent: Map<*, *> = Z9.w_2.a
                var unit: Y9.A_2? = Y9.A_2.a
                val centerVertically = j0.c_2.B
                val base = j0.o_2.b
                if (isTeamLabel) {
                    composer.U(432285082)
                    // Row node setup, repeated in the other composables: a measure policy from
                    // g0_2.a, then composer.Y(), composer.l(factory) on the composer.O path or
                    // composer.i0() otherwise, and X.b_2.y feeding the policy, local map and
                    // modifier through the I0.i_2 setters. The key hash goes through A0.a_2.o only
                    // on the composer.O path or when composer.H() differs from it. The matching
                    // composer.p(true) comes after the text.
                    val measurePolicy = g0_2.a(B.m_2.a, centerVertically, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = j0.a_2.c(composer, base)
                    val factory = I0.i_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.i0()
                    }
                    X.b_2.y(composer, measurePolicy, I0.i_2.e)
                    X.b_2.y(composer, localMap, I0.i_2.d)
                    val setKeyHash = I0.i_2.f
                    if (composer.O || composer.H() != keyHash) {
                        A0.a_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    X.b_2.y(composer, materialized, I0.i_2.c)
                    val teamLabel = label as M7.y_2
                    val rank = teamLabel.d
                    // Rank text appears only when d is non-null and Db.o_2.q0 returns false for
                    // it. The flags are 6 in the low slot plus labelStyle's slot moved from bits
                    // 7-9 to 13-15, the style slot of rankText. Example: a labelStyle slot of 256
                    // becomes 16384, so rankText neither re-checks the style nor skips.
                    if (rank != null && !Db.o_2.q0(rank)) {
                        composer.U(-768065529)
                        val rankWidth = state.y
                        val rankSpacing = state.f
                        rankText(rank, rankWidth, rankSpacing, labelStyle, composer, 6 or ((dirty shl 6) and 0xe000))
                        composer.p(false)
                    } else {
                        composer.U(-767801254)
                        composer.p(false)
                    }
                    // The logo area exists only when state.b is true. With a URL, the image is
                    // sized state.d and followed by a B.f_2.b gap of state.g. Without one, a
                    // single B.f_2.b sized state.d + state.g takes their place with the same
                    // total, e.g. 24 + 8 = 32.
                    if (state.b) {
                        composer.U(-767746291)
                        val logoUrl = teamLabel.c
                        val logoSpacing = state.g
                        val logoSize = state.d
                        if (logoUrl == null) {
                            composer.U(-767709867)
                            composer.p(false)
                            unit = null
                        } else {
                            composer.U(-767709866)
                            val logoModifier = androidx.compose.foundation.layout.d_2.h(base, logoSize)
                            u0_2.e(logoUrl, logoModifier, null, null, composer, 0)
                            B.f_2.b(composer, androidx.compose.foundation.layout.d_2.l(base, logoSpacing))
                            composer.p(false)
                        }
                        if (unit == null) {
                            composer.U(-1687323566)
                            B.f_2.b(composer, androidx.compose.foundation.layout.d_2.l(base, logoSize + logoSpacing))
                            composer.p(false)
                        } else {
                            composer.U(-1687333331)
                            composer.p(false)
                        }
                        composer.p(false)
                    } else {
                        composer.U(-767334022)
                        composer.p(false)
                    }
                    // Text is assembled in T0.d_2 in this order: the prefix state.A when
                    // teamLabel.f is true, then the name a. If b passes the q0 check, a newline, a
                    // transparent prefix copy, an optional inline icon and the subtitle in its own
                    // style follow.
                    composer.U(-1687318069)
                    val builder = T0.d_2()
                    val prefix = state.A
                    val showPrefix = teamLabel.f
                    if (showPrefix) {
                        builder.b(prefix)
                    }
                    builder.b(teamLabel.a)
                    val subtitle = teamLabel.b
                    if (subtitle != null && !Db.o_2.q0(subtitle)) {
                        composer.U(1939780091)
                        builder.b("\n")
                        if (showPrefix) {
                            composer.U(1939851484)
                            // Transparent copy of the prefix keeps the subtitle aligned under the name.
                            val hiddenStyle = builder.f(T0.E_2(q0.p_2.b(0.0f, (composer.k(N8.j.a) as N8.h_2).i.d), 0L, null,
                                null, null, null, null, 0L, null, null, null, 0L, null, null, 65534))
                            try {
                                builder.b(prefix)
                            } finally {
                                builder.d(hiddenStyle)
                            }
                            composer.p(false)
                        } else {
                            composer.U(1940084046)
                            composer.p(false)
                        }
                        // Subtitle style uses theme color i.d, size 11.5 from Z9.E_2.F and weight
                        // X0.k_2.d. The try/finally makes builder.d receive the value builder.f
                        // returned even if appending throws, so each f call stays matched by a d
                        // call.
                        val subtitleStyle = builder.f(T0.E_2((composer.k(N8.j.a) as N8.h_2).i.d, Z9.E_2.F(11.5), X0.k_2.d,
                            null, null, null, null, 0L, null, null, null, 0L, null, null, 65528))
                        try {
                            val icon = teamLabel.e
                            if (icon != null) {
                                // The icon id comes from u0_2.C(icon). inlineContent is built from
                                // u0_2.J only under the same teamLabel.e != null condition, so
                                // icon ids and their inline content are always added together.
                                b0_2.p(builder, u0_2.C(icon))
                                builder.b(" ")
                            }
                            builder.b(teamLabel.b)
                        } finally {
                            builder.d(subtitleStyle)
                        }
                        composer.p(false)
                    } else {
                        composer.U(1940536398)
                        composer.p(false)
                    }
                    val text = builder.g()
                    composer.p(false)
                    if (teamLabel.e != null) {
                        composer.U(-1687283253)
                        inlineContent = u0_2.J(Z9.E_2.F(11.5), (composer.k(N8.j.a) as N8.h_2).j.o)
                        composer.p(false)
                    } else {
                        composer.U(-1687280113)
                        composer.p(false)
                    }
                    // inlineContent stays Z9.w_2.a unless an icon was added. (dirty shl 15) and
                    // 0x1c00000 moves labelStyle's slot from bits 7-9 to bits 22-24 of a1_2.c's
                    // second flag word.
                    a1_2.c(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, inlineContent, null, labelStyle, composer, 0,
                        (dirty shl 15) and 0x1c00000, 98302)
                    // composer.p(true) ends the row node and composer.p(false) the
                    // composer.U(432285082) group, the reverse of the order in which they were
                    // opened.
                    composer.p(true)
                    composer.p(false)
                } else {
                    // Only M7.z_2 is valid here. The composer.U and composer.p(false) pair runs
                    // before the throw, so the calls stay balanced on the failing path too.
                    if (label !is M7.z_2) {
                        composer.U(13941332)
                        composer.p(false)
                        throw NoWhenBranchMatchedException()
                    }
                    composer.U(434582647)
                    val measurePolicy = g0_2.a(B.m_2.a, centerVertically, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = j0.a_2.c(composer, base)
                    val factory = I0.i_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.i0()
                    }
                    X.b_2.y(composer, measurePolicy, I0.i_2.e)
                    X.b_2.y(composer, localMap, I0.i_2.d)
                    val setKeyHash = I0.i_2.f
                    if (composer.O || composer.H() != keyHash) {
                        A0.a_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    X.b_2.y(composer, materialized, I0.i_2.c)
                    val playerLabel = label
                    val rank = playerLabel.c
                    if (rank != null && !Db.o_2.q0(rank)) {
                        composer.U(2078894920)
                        val rankWidth = state.y
                        val rankSpacing = state.f
                        rankText(rank, rankWidth, rankSpacing, labelStyle, composer, 6 or ((dirty shl 6) and 0xe000))
                        composer.p(false)
                    } else {
                        composer.U(2079159195)
                        composer.p(false)
                    }
                    // The image area is gated on state.c, sized state.e with gap state.h. A null b
                    // resource gives one B.f_2.b sized state.e + state.h, matching the logo
                    // handling of the team branch.
                    if (state.c) {
                        composer.U(2079211802)
                        val imageSpacing = state.h
                        val imageSize = state.e
                        val imageRes = playerLabel.b
                        if (imageRes == null) {
                            composer.U(2079244599)
                            composer.p(false)
                            unit = null
                        } else {
                            composer.U(2079244600)
                            val imageModifier = androidx.compose.foundation.layout.d_2.h(base, imageSize)
                            k7.d_2.d(A0.d_2.H(imageRes, composer), "", imageModifier, null, null, 0.0f, composer, 48)
                            B.f_2.b(composer, androidx.compose.foundation.layout.d_2.l(base, imageSpacing))
                            composer.p(false)
                        }
                        if (unit == null) {
                            composer.U(-348558391)
                            B.f_2.b(composer, androidx.compose.foundation.layout.d_2.l(base, imageSize + imageSpacing))
                            composer.p(false)
                        } else {
                            composer.U(-348569985)
                            composer.p(false)
                        }
                        composer.p(false)
                    } else {
                        composer.U(2079674043)
                        composer.p(false)
                    }
                    composer.U(-348553624)
                    val builder = T0.d_2()
                    builder.b(playerLabel.a)
                    val isFavorite = playerLabel.e
                    // The id "favorite" passed to b0_2.p is the same key used in the single-entry
                    // map built under isFavorite below, so the marker and its inline content
                    // appear together.
                    if (isFavorite) {
                        b0_2.p(builder, "favorite")
                    }
                    val detail = playerLabel.d
                    // Detail d is appended after a space in its own style (theme i.d, size 11.5),
                    // but only when it passes the q0 check.
                    if (detail != null && !Db.o_2.q0(detail)) {
                        composer.U(491797672)
                        val detailStyle = builder.f(T0.E_2((composer.k(N8.j.a) as N8.h_2).i.d, Z9.E_2.F(11.5), null, null,
                            null, null, null, 0L, null, null, null, 0L, null, null, 65532))
                        try {
                            builder.b(" " + playerLabel.d)
                        } finally {
                            builder.d(detailStyle)
                        }
                        composer.p(false)
                    } else {
                        composer.U(492019663)
                        composer.p(false)
                    }
                    val text = builder.g()
                    composer.p(false)
                    if (isFavorite) {
                        composer.U(-348534780)
                        val favoriteContent = E5.a_2.B(Z9.E_2.G(12), (composer.k(N8.j.a) as N8.h_2).j.d)
                        inlineContent = Z9.B_2.b0(Y9.k_2("favorite", favoriteContent))
                        composer.p(false)
                    } else {
                        composer.U(-348528850)
                        composer.p(false)
                    }
                    a1_2.c(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, inlineContent, null, labelStyle, composer, 0,
                        (dirty shl 15) and 0x1c00000, 98302)
                    composer.p(true)
                    composer.p(false)
                }
            }
            val scope = composer.r()
            // A non-null scope receives C3.v_2 built from state, label, labelStyle and the
            // original changed value rather than dirty, with 5 as its last argument.
            if (scope != null) {
                scope.d = C3.v_2(state, label, labelStyle, changed, 5)
            }
        }

        @JvmStatic
        fun tableRow(state: N_2, row: L_2, height: Float, labelStyle: T0.N_2, onRowTap: na.k_2, composer: X.n_2, changed: Int) {
            composer.W(372833275)
            // All five slots are computed unconditionally: composer.g for state, row and
            // labelStyle, composer.d for height and composer.i for onRowTap.
            val dirty = changed or (if (composer.g(state)) 4 else 2) or (if (composer.g(row)) 32 else 16) or
                (if (composer.d(height)) 256 else 128) or (if (composer.g(labelStyle)) 2048 else 1024) or
                (if (composer.i(onRowTap)) 16384 else 8192)
            // 0x2493 covers bit 0 and the 2-valued bit of five slots; 9362 (0x2492) means all five
            // read unchanged and bit 0 is clear.
            if ((dirty and 0x2493) == 9362 && composer.x()) {
                composer.N()
            } else {
                var base: j0.r_2 = j0.o_2.b
                // End padding is state.k when state.i is true and state.q otherwise; tableHeader
                // applies the same choice, which keeps header and row columns aligned.
                val paddedModifier = androidx.compose.foundation.layout.a_2.l(base, 0.0f, 0.0f,
                    if (state.i) state.k else state.q, 0.0f, 11)
                val columnPolicy = B.y_2.a(B.m_2.b, j0.c_2.D, composer, 0)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = j0.a_2.c(composer, paddedModifier)
                val factory = I0.i_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                val setMeasurePolicy = I0.i_2.e
                X.b_2.y(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = I0.i_2.d
                X.b_2.y(composer, localMap, setLocalMap)
                val setKeyHash = I0.i_2.f
                if (composer.O || composer.H() != keyHash) {
                    A0.a_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = I0.i_2.c
                X.b_2.y(composer, materialized, setModifier)
                // backgroundModifier is built from the original base before base is reassigned to
                // the click modifier, so in the final chain the background comes before the click
                // element.
                val background = row.e
                val backgroundModifier: j0.r_2
                if (background != null) {
                    val shape = q0.l_2.a
                    backgroundModifier = androidx.compose.foundation.a_2.b(base, background.a, shape)
                } else {
                    backgroundModifier = base
                }
                // Rows with a null b get no click handling. The remembered click object B3.o_2(7,
                // onRowTap, row) is rebuilt when row's slot reads 32, when onRowTap's reads 16384,
                // or when composer.H() returns the X.j.a marker.
                if (row.b != null) {
                    composer.U(-561219957)
                    val invalid = ((dirty and 0x70) == 32) or ((0xe000 and dirty) == 16384)
                    var onClick = composer.H()
                    if (invalid || onClick == X.j.a) {
                        onClick = B3.o_2(7, onRowTap, row)
                        composer.f0(onClick)
                    }
                    base = e4.t_2.B(base, onClick as na.a_2)
                } else {
                    composer.U(-561218579)
                }
                composer.p(false)
                // The chain is background, then the optional click element, then d_2.c with 1.0f.
                // The box adds start padding state.m, end padding state.n and the given height.
                val rowModifier = androidx.compose.foundation.layout.d_2.c(backgroundModifier.d(base), 1.0f)
                val endPadding = state.n
                val cellModifier = androidx.compose.foundation.layout.d_2.d(
                    androidx.compose.foundation.layout.a_2.l(rowModifier, state.m, 0.0f, endPadding, 0.0f, 10), height)
                val boxPolicy = B.r_2.d(j0.c_2.d, false)
                val boxKeyHash = composer.P
                val boxLocalMap = composer.m()
                val boxMaterialized = j0.a_2.c(composer, cellModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                X.b_2.y(composer, boxPolicy, setMeasurePolicy)
                X.b_2.y(composer, boxLocalMap, setLocalMap)
                if (composer.O || composer.H() != boxKeyHash) {
                    A0.a_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                X.b_2.y(composer, boxMaterialized, setModifier)
                // Passes state's slot unchanged and shifts labelStyle's slot from bits 10-12 to
                // 7-9, its place in rowLabel. label's slot is left at zero, so rowLabel checks
                // row.c itself.
                rowLabel(state, row.c, labelStyle, composer, (dirty and 0xe) or ((dirty shr 3) and 0x380))
                // The first composer.p(true) ends the box, so the V_2.c call sits inside the
                // column, which the second composer.p(true) ends.
                composer.p(true)
                V_2.c(null, 0.0f, (composer.k(N8.j.a) as N8.h_2).d, composer, 0, 3)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = M7.i_2(state, row, height, labelStyle, onRowTap, changed)
            }
        }

        @JvmStatic
        fun cellRow(modifier: j0.r_2, data: Gb.b_2, columnWidths: Gb.b_2, style: T0.N_2, horizontalPadding: Float,
            verticalAlignment: j0.i_2?, useAutoSize: Boolean, composer: X.n_2, changed: Int, defaults: Int) {
            composer.W(-1500909610)
            var dirty = changed or (if (composer.g(modifier)) 4 else 2) or (if (composer.g(data)) 32 else 16) or
                (if (composer.g(columnWidths)) 256 else 128) or (if (composer.g(style)) 2048 else 1024) or
                (if (composer.d(horizontalPadding)) 16384 else 8192)
            // defaults bit 0x20 means verticalAlignment was left out. Its slot is then forced to
            // 0x30000, and once the body runs, j0.c_2.B replaces the argument.
            val defaultAlignment = defaults and 0x20
            var alignment = verticalAlignment
            if (defaultAlignment != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.g(verticalAlignment)) 131072 else 65536)
            }
            // useAutoSize's slot is computed only if changed leaves bits 0x180000 clear. 0x92493
            // against 599186 (0x92492) is the skip pattern for seven slots.
            val dirtyAll = if ((changed and 0x180000) == 0) dirty or (if (composer.h(useAutoSize)) 1048576 else 524288) else dirty
            if ((dirtyAll and 0x92493) == 599186 && composer.x()) {
                composer.N()
            } else {
                if (defaultAlignment != 0) {
                    alignment = j0.c_2.B
                }
                // rowChanged keeps modifier's slot and moves the alignment slot from bits 16-18 to
                // 7-9. (rowChanged shr 3) and 0x70 then puts that alignment slot at bits 4-6 for
                // g0_2.a.
                val rowChanged = (dirtyAll and 0xe) or ((dirtyAll shr 9) and 0x380)
                val rowPolicy = g0_2.a(B.m_2.a, alignment, composer, (rowChanged shr 3) and 0x70)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = j0.a_2.c(composer, modifier)
                val factory = I0.i_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                X.b_2.y(composer, rowPolicy, I0.i_2.e)
                X.b_2.y(composer, localMap, I0.i_2.d)
                val setKeyHash = I0.i_2.f
                if (composer.O || composer.H() != keyHash) {
                    A0.a_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                X.b_2.y(composer, materialized, I0.i_2.c)
                composer.U(1343863037)
                val iterator = data.iterator()
                var index = 0
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val nextIndex = index + 1
                    // Guards the counter against wrapping below zero after Int.MAX_VALUE items; in
                    // that case Z9.o_2.c0 is called and a NullPointerException thrown.
                    if (index < 0) {
                        Z9.o_2.c0()
                        throw NullPointerException()
                    }
                    val cell = item as M7.x_2
                    val cellBase = j0.o_2.b
                    val paddedModifier = androidx.compose.foundation.layout.a_2.j(cellBase, horizontalPadding, 0.0f, 2)
                    // A null from Z9.n_2.A0 makes the cell 20 wide. The horizontal padding from
                    // a_2.j is applied before the width.
                    val width = Z9.n_2.A0(index, columnWidths) as f1.f_2?
                    val cellModifier = androidx.compose.foundation.layout.d_2.l(paddedModifier, if (width != null) width.a else 20f)
                    // M7.w_2 cells pass their a field to jb.b_2.a when useAutoSize is true, and to
                    // a1_2.b with style otherwise. Any other cell must be M7.v_2, or
                    // NoWhenBranchMatchedException is thrown after its group is balanced.
                    if (cell is M7.w_2) {
                        composer.U(-264146168)
                        if (useAutoSize) {
                            composer.U(-264109774)
                            // (dirtyAll shr 3) and 0x380 moves style's slot from bits 10-12 to 7-9
                            // for jb.b_2.a. The a1_2.b path instead shifts the same slot left by
                            // 9, into bits 19-21.
                            jb.b_2.a(cell.a, cellModifier, style, composer, (dirtyAll shr 3) and 0x380)
                            composer.p(false)
                        } else {
                            composer.U(-263876685)
                            a1_2.b(cell.a, cellModifier, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer,
                                0, (dirtyAll shl 9) and 0x380000, 65532)
                            composer.p(false)
                        }
                        composer.p(false)
                    } else {
                        if (cell !is M7.v_2) {
                            composer.U(-1948184885)
                            composer.p(false)
                            throw NoWhenBranchMatchedException()
                        }
                        // M7.v_2 cells open a box aligned by j0.c_2.v and, inside it, a row
                        // aligned by j0.c_2.A holding the optional caption c and then the image
                        // from resource a, sized b with description d. The three composer.p calls
                        // after the image end the inner row, the box and this composer.U group, in
                        // that order.
                        composer.U(-263682315)
                        val boxPolicy = B.r_2.d(j0.c_2.v, false)
                        val boxKeyHash = composer.P
                        val boxLocalMap = composer.m()
                        val boxMaterialized = j0.a_2.c(composer, cellModifier)
                        val boxFactory = I0.i_2.b
                        composer.Y()
                        if (composer.O) {
                            composer.l(boxFactory)
                        } else {
                            composer.i0()
                        }
                        val setMeasurePolicy = I0.i_2.e
                        X.b_2.y(composer, boxPolicy, setMeasurePolicy)
                        val setLocalMap = I0.i_2.d
                        X.b_2.y(composer, boxLocalMap, setLocalMap)
                        val setBoxKeyHash = I0.i_2.f
                        if (composer.O || composer.H() != boxKeyHash) {
                            A0.a_2.o(boxKeyHash, composer, boxKeyHash, setBoxKeyHash)
                        }
                        val setModifier = I0.i_2.c
                        X.b_2.y(composer, boxMaterialized, setModifier)
                        val innerRowPolicy = g0_2.a(B.m_2.a, j0.c_2.A, composer, 0)
                        val innerKeyHash = composer.P
                        val innerLocalMap = composer.m()
                        val innerMaterialized = j0.a_2.c(composer, cellBase)
                        composer.Y()
                        if (composer.O) {
                            composer.l(boxFactory)
                        } else {
                            composer.i0()
                        }
                        X.b_2.y(composer, innerRowPolicy, setMeasurePolicy)
                        X.b_2.y(composer, innerLocalMap, setLocalMap)
                        if (composer.O || composer.H() != innerKeyHash) {
                            A0.a_2.o(innerKeyHash, composer, innerKeyHash, setBoxKeyHash)
                        }
                        X.b_2.y(composer, innerMaterialized, setModifier)
                        val imageCell = cell
                        val caption = imageCell.c
                        if (caption == null) {
                            composer.U(-207718518)
                            composer.p(false)
                        } else {
                            composer.U(-207718517)
                            a1_2.b(caption, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0,
                                (dirtyAll shl 9) and 0x380000, 65534)
                            composer.p(false)
                        }
                        val imageModifier = androidx.compose.foundation.layout.d_2.h(cellBase, imageCell.b)
                        k7.d_2.d(A0.d_2.H(imageCell.a, composer), imageCell.d, imageModifier, null, null, 0.0f, composer, 0)
                        composer.p(true)
                        composer.p(true)
                        composer.p(false)
                    }
                    index = nextIndex
                }
                // composer.p(false) ends the composer.U(1343863037) group that wraps the loop, and
                // composer.p(true) ends the outer row node.
                composer.p(false)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                // Captures alignment after defaulting, so a re-run sees j0.c_2.B rather than null
                // when bit 0x20 was set.
                scope.d = M7.j(modifier, data, columnWidths, style, horizontalPadding, alignment, useAutoSize, changed, defaults)
            }
        }

        @JvmStatic
        fun teamLogoWithTimeouts(modifier: j0.r_2, teamInfo: U8.h_2, contentFlag: Boolean, isVisible: Boolean,
            composer: X.n_2, changed: Int) {
            composer.W(411896974)
            val dirty = changed or (if (composer.g(modifier)) 4 else 2) or (if (composer.g(teamInfo)) 32 else 16) or
                (if (composer.h(contentFlag)) 256 else 128) or (if (composer.h(isVisible)) 2048 else 1024)
            // 0x493 covers bit 0 and four slots; 1170 (0x492) means modifier, teamInfo,
            // contentFlag and isVisible all read unchanged.
            if ((dirty and 0x493) == 1170 && composer.x()) {
                composer.N()
            } else {
                val centerHorizontally = j0.c_2.E
                val columnPolicy = B.y_2.a(B.m_2.b, centerHorizontally, composer, 48)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = j0.a_2.c(composer, modifier)
                val factory = I0.i_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                val setMeasurePolicy = I0.i_2.e
                X.b_2.y(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = I0.i_2.d
                X.b_2.y(composer, localMap, setLocalMap)
                val setKeyHash = I0.i_2.f
                if (composer.O || composer.H() != keyHash) {
                    A0.a_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = I0.i_2.c
                X.b_2.y(composer, materialized, setModifier)
                val logo = teamInfo.b
                // This first section is shown only when isVisible is true and a logo exists, while
                // the last one depends on isVisible alone. Both get content built by f0.d_2.e from
                // teamInfo; only this one also receives contentFlag.
                app.notification.ui.C_2.c(isVisible && logo != null, false, f0.d_2.e(-674011696, B8.j(contentFlag, 1, teamInfo), composer),
                    composer, 384)
                val base = j0.o_2.b
                if (logo == null) {
                    composer.U(742601219)
                    composer.p(false)
                } else {
                    composer.U(742601220)
                    val logoRes = logo.toInt()
                    val logoModifier = androidx.compose.foundation.layout.d_2.h(
                        androidx.compose.foundation.layout.a_2.j(base, 0.0f, 4f, 1), 52f)
                    k7.d_2.d(A0.d_2.H(logoRes, composer), "", logoModifier, null, null, 0.0f, composer, 432)
                    composer.p(false)
                }
                val timeouts = teamInfo.f
                if (timeouts == null) {
                    composer.U(742917636)
                    composer.p(false)
                } else {
                    composer.U(742917637)
                    // timeouts.toInt() gives the count, and dots one to three get remaining > 0, >
                    // 1 and > 2. So 2 gives two true dots and one false, 0 or a negative value
                    // gives three false, and any value above 3 still shows three. Only the middle
                    // dot gets its own a_2.j padding of 4.
                    val remaining = timeouts.toInt()
                    val dotsModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.o(base, null, 3), 0.0f, 0.0f, 0.0f, 1f, 7)
                    val rowPolicy = g0_2.a(B.m_2.a, j0.c_2.A, composer, 0)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.m()
                    val rowMaterialized = j0.a_2.c(composer, dotsModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.i0()
                    }
                    X.b_2.y(composer, rowPolicy, setMeasurePolicy)
                    X.b_2.y(composer, rowLocalMap, setLocalMap)
                    if (composer.O || composer.H() != rowKeyHash) {
                        A0.a_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    X.b_2.y(composer, rowMaterialized, setModifier)
                    timeoutDot(null, remaining > 0, composer, 0, 1)
                    val secondRemaining = remaining > 1
                    timeoutDot(androidx.compose.foundation.layout.a_2.j(base, 4f, 0.0f, 2), secondRemaining, composer, 6, 0)
                    timeoutDot(null, remaining > 2, composer, 0, 1)
                    composer.p(true)
                    composer.p(false)
                }
                app.notification.ui.C_2.c(isVisible, false, f0.d_2.e(1829521031, B8.h_2(teamInfo, 9), composer), composer,
                    ((dirty shr 9) and 0xe) or 0x180)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = e8.d_2(modifier, teamInfo, contentFlag, isVisible, changed)
            }
        }

        @JvmStatic
        fun provideLocalValue(value: Z1.b_2, content: f0.c_2, composer: X.n_2, changed: Int) {
            composer.W(-1977781714)
            if ((((if (composer.g(value)) 4 else 2) or changed) and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                composer.P()
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.N()
                }
                composer.q()
                X.b_2.b(arrayOf<l0_2>(S1.j.e.a(value)), content, composer, 48)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = B.w_2(value, content, changed, 13)
            }
        }

        @JvmStatic
        fun tableHeader(state: N_2, header: M7.E_2, height: Float, headerLabelStyle: T0.N_2, composer: X.n_2, changed: Int) {
            composer.W(-1465409298)
            val dirty = changed or (if (composer.g(state)) 4 else 2) or (if (composer.g(header)) 32 else 16) or
                (if (composer.d(height)) 256 else 128) or (if (composer.g(headerLabelStyle)) 2048 else 1024)
            // 0x493 against 1170 is the four-slot skip pattern for state, header, height and
            // headerLabelStyle.
            if ((dirty and 0x493) == 1170 && composer.x()) {
                composer.N()
            } else {
                val base = j0.o_2.b
                val localTheme = N8.j.a
                val headerBackground = (composer.k(localTheme) as N8.h_2).h.e
                val shape = q0.l_2.a
                val backgroundModifier = androidx.compose.foundation.a_2.b(base, headerBackground, shape)
                val boxPolicy = B.r_2.d(j0.c_2.a, false)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = j0.a_2.c(composer, backgroundModifier)
                val factory = I0.i_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                val setMeasurePolicy = I0.i_2.e
                X.b_2.y(composer, boxPolicy, setMeasurePolicy)
                val setLocalMap = I0.i_2.d
                X.b_2.y(composer, localMap, setLocalMap)
                val setKeyHash = I0.i_2.f
                if (composer.O || composer.H() != keyHash) {
                    A0.a_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = I0.i_2.c
                X.b_2.y(composer, materialized, setModifier)
                val paddedModifier = androidx.compose.foundation.layout.a_2.l(base, 0.0f, 0.0f,
                    if (state.i) state.k else state.q, 0.0f, 11)
                val columnPolicy = B.y_2.a(B.m_2.b, j0.c_2.D, composer, 0)
                val columnKeyHash = composer.P
                val columnLocalMap = composer.m()
                val columnMaterialized = j0.a_2.c(composer, paddedModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                X.b_2.y(composer, columnPolicy, setMeasurePolicy)
                X.b_2.y(composer, columnLocalMap, setLocalMap)
                if (composer.O || composer.H() != columnKeyHash) {
                    A0.a_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                X.b_2.y(composer, columnMaterialized, setModifier)
                V_2.c(null, 0.0f, (composer.k(localTheme) as N8.h_2).e, composer, 0, 3)
                val cellBackground = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c(base, 1.0f),
                    (composer.k(localTheme) as N8.h_2).h.e, shape)
                val endPadding = state.n
                val cellModifier = androidx.compose.foundation.layout.d_2.d(
                    androidx.compose.foundation.layout.a_2.l(cellBackground, state.m, 0.0f, endPadding, 6f, 2),
                    height + state.r)
                val cellPolicy = B.r_2.d(j0.c_2.x, false)
                val cellKeyHash = composer.P
                val cellLocalMap = composer.m()
                val cellMaterialized = j0.a_2.c(composer, cellModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                X.b_2.y(composer, cellPolicy, setMeasurePolicy)
                X.b_2.y(composer, cellLocalMap, setLocalMap)
                if (composer.O || composer.H() != cellKeyHash) {
                    A0.a_2.o(cellKeyHash, composer, cellKeyHash, setKeyHash)
                }
                X.b_2.y(composer, cellMaterialized, setModifier)
                val builder = T0.d_2()
                val subtitle = header.c
                // Subtitle c, when it passes the q0 check, is written first with a trailing
                // newline in weight X0.k_2.v, so the cell reads subtitle above b.
                if (subtitle != null && !Db.o_2.q0(subtitle)) {
                    val subtitleStyle = builder.f(T0.E_2(0L, 0L, X0.k_2.v, null, null, null, null, 0L, null, null, null, 0L,
                        null, null, 65531))
                    try {
                        builder.b(subtitle + "\n")
                    } finally {
                        builder.d(subtitleStyle)
                    }
                }
                builder.b(header.b)
                // (dirty shl 12) and 0x1c00000 moves headerLabelStyle's slot from bits 10-12 to
                // 22-24 of a1_2.c's second flag word.
                a1_2.c(builder.g(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, headerLabelStyle, composer, 0,
                    (dirty shl 12) and 0x1c00000, 131070)
                // Three composer.p(true) calls end the text box, the column (after the second
                // V_2.c) and the background box, the reverse of their opening order.
                composer.p(true)
                V_2.c(null, 0.0f, (composer.k(localTheme) as N8.h_2).d, composer, 0, 3)
                composer.p(true)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = M7.c_2(state, header, height, headerLabelStyle, changed, 1)
            }
        }

        @JvmStatic
        fun annotatedLinkText(modifier: j0.r_2, text: T0.g_2, onTap: na.a_2, fontSize: Long, fontWeight: X0.k_2?,
            inlineContent: Map<*, *>?, composer: X.n_2, changed: Int) {
            composer.W(-161475637)
            val dirty = changed or (if (composer.g(modifier)) 4 else 2) or (if (composer.g(text)) 32 else 16) or
                (if (composer.i(onTap)) 256 else 128) or 0x6c00 or (if (composer.i(inlineContent)) 131072 else 65536)
            var size = fontSize
            val weight: X0.k_2?
            if ((0x12493 and dirty) == 74898 && composer.x()) {
                composer.N()
                weight = fontWeight
            } else {
                size = Z9.E_2.F(14.5)
                weight = X0.k_2.d
                val clickableBase = jb.b_2.i(j0.o_2.b, I.e_2.a())
                val invalid = (dirty and 0x380) == 256
                var onClick = composer.H()
                if (invalid || onClick == X.j.a) {
                    onClick = A7.a_2(0, onTap)
                    composer.f0(onClick)
                }
                a1_2.c(text, androidx.compose.foundation.a_2.e(clickableBase, null, onClick as na.a_2, 7).d(modifier),
                    (composer.k(N8.j.a) as N8.h_2).i.h, size, weight, 0L, e1.k_2(3), 0L, 0, false, 0, 0, inlineContent, null,
                    null, composer, ((dirty shr 3) and 0xe) or 0x30c00, dirty and 0x70000, 228816)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = A7.b_2(modifier, text, onTap, size, weight, inlineContent, changed)
            }
        }

        @JvmStatic
        fun linkText(modifier: j0.r_2, text: String, onTap: na.a_2, fontSize: Long, fontWeight: X0.k_2?, composer: X.n_2,
            changed: Int, defaults: Int) {
            composer.W(-1188922075)
            var dirty = if ((changed and 6) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.i(onTap)) 256 else 128)
            }
            val defaultSize = defaults and 8
            if (defaultSize != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(fontSize)) 2048 else 1024)
            }
            val defaultWeight = defaults and 0x10
            var weight = fontWeight
            if (defaultWeight != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(fontWeight)) 16384 else 8192)
            }
            var size = fontSize
            if ((dirty and 0x2493) == 9362 && composer.x()) {
                composer.N()
            } else {
                if (defaultSize != 0) {
                    size = Z9.E_2.F(14.5)
                }
                if (defaultWeight != 0) {
                    weight = X0.k_2.d
                }
                val clickableBase = jb.b_2.i(j0.o_2.b, I.e_2.a())
                val invalid = (dirty and 0x380) == 256
                var onClick = composer.H()
                if (invalid || onClick == X.j.a) {
                    onClick = A7.a_2(1, onTap)
                    composer.f0(onClick)
                }
                // Flag word for a1_2.b: text's slot moves from bits 4-6 to 1-3, fontSize's stays
                // at 10-12, and fontWeight's moves from 13-15 to 16-18.
                a1_2.b(text, androidx.compose.foundation.a_2.e(clickableBase, null, onClick as na.a_2, 7).d(modifier),
                    (composer.k(N8.j.a) as N8.h_2).i.h, size, null, weight, 0L, null, e1.k_2(3), 0L, 0, false, 0, 0, null,
                    composer, ((dirty shr 3) and 0xe) or (dirty and 0x1c00) or ((dirty shl 3) and 0x70000), 0, 130512)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = A7.d_2(modifier, text, onTap, size, weight, changed, defaults, 0)
            }
        }

        @JvmStatic
        fun itemCard(item: app.odds.H_2, composer: X.n_2, changed: Int) {
            composer.W(210143996)
            if ((((if (composer.g(item)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
                composer.N()
            } else {
                m4.f_2.f(false, f0.d_2.e(834248704, i8.h_2(item, 1), composer), composer, 54)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = C3.k_2(changed, 20, item)
            }
        }

        @JvmStatic
        fun itemCardVariant(item: app.odds.I_2, composer: X.n_2, changed: Int) {
            composer.W(469641974)
            if ((((if (composer.g(item)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
                composer.N()
            } else {
                m4.f_2.f(false, f0.d_2.e(1281227770, i8.g_2(item, 1), composer), composer, 54)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = C3.k_2(changed, 21, item)
            }
        }

        @JvmStatic
        fun rankText(text: String, width: Float, spacing: Float, style: T0.N_2, composer: X.n_2, changed: Int) {
            composer.W(-15427879)
            var dirty = if ((changed and 0x30) == 0) (if (composer.g(text)) 32 else 16) or changed else changed
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.d(width)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.d(spacing)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(style)) 16384 else 8192)
            }
            if ((dirty and 0x2491) == 9360 && composer.x()) {
                composer.N()
            } else {
                val base = j0.o_2.b
                a1_2.b(text, androidx.compose.foundation.layout.d_2.l(base, width), 0L, 0L, null, null, 0L, null, e1.k_2(6),
                    0L, 0, false, 0, 0, style, composer, (dirty shr 3) and 0xe, (dirty shl 6) and 0x380000, 65020)
                B.f_2.b(composer, androidx.compose.foundation.layout.d_2.l(base, spacing))
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = M7.k_2(text, width, spacing, style, changed)
            }
        }

        @JvmStatic
        fun lazyList(modifier: j0.r_2, state: F.J_2, contentPadding: B.b0_2, flingBehavior: y.h_2, userScrollEnabled: Boolean,
            overscroll: v.n_2, spacing: Float, arrangement: F.l_2, nestedScrollConnection: F.a_2, verticalAlignment: j0.i_2,
            measureConfig: y.m_2, content: f0.c_2, composer: X.n_2, changed: Int, changed1: Int) {
            val orientation = k0_2.Horizontal
            val horizontalAlignment = j0.c_2.E
            composer.W(1125194810)
            var dirty = if ((changed and 6) == 0) changed or (if (composer.g(modifier)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.g(contentPadding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(false)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(orientation)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.g(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.h(userScrollEnabled)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.g(overscroll)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.e(0)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.d(spacing)) 536870912 else 268435456)
            }
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.g(arrangement)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.i(nestedScrollConnection)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.i(null)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composer.g(horizontalAlignment)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composer.g(verticalAlignment)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (composer.g(measureConfig)) 131072 else 65536)
            }
            val dirtyAll1 = if ((changed1 and 0x180000) == 0) dirty1 or (if (composer.i(content)) 1048576 else 524288) else dirty1
            // The body runs when composer.K returns true. Its second argument is false only when
            // both words show every slot unchanged: 0x12492493 against 306783378 for the first
            // word and 0x92493 against 599186 for the second.
            if (composer.K(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x92493 and dirtyAll1) != 599186)) {
                val stateBits = dirty and 0x70
                val stateChanged = stateBits == 32
                var intervalLambda = composer.H()
                val empty = X.j.a
                // F.g_2(state, 1) is rebuilt only when state's slot is exactly 32 or composer.H()
                // returns X.j.a; F.g_2(state, 0) further down follows the same rule.
                if (stateChanged || intervalLambda == empty) {
                    intervalLambda = F.g_2(state, 1)
                    composer.f0(intervalLambda)
                }
                val intervalProvider = intervalLambda as na.a_2
                val shifted = dirty shr 3
                val stateChangedBits = shifted and 0xe
                val shifted1 = dirtyAll1 shr 15
                val providerChanged = stateChangedBits or (shifted1 and 0x70) or (dirtyAll1 and 0x380)
                val latestContent = X.b_2.x(content, composer)
                val latestNull = X.b_2.x(null, composer)
                // Pattern used throughout: ((bits and 0xe) xor 6) > 4 holds only when the slot is
                // 0 or 1, meaning nothing is known, and then composer.g decides; otherwise (bits
                // and 6) == 4 decides. Example: slot 4 gives xor 2, so there is no composer.g call
                // and the result is true; slot 2 gives false; slot 0 defers to composer.g(state).
                val providerInvalid = ((((providerChanged and 0xe) xor 6) > 4 && composer.g(state)) || (providerChanged and 6) == 4) or
                    composer.g(latestContent) or composer.g(latestNull) or composer.g(intervalProvider)
                var itemProvider = composer.H()
                if (providerInvalid || itemProvider == empty) {
                    val valueClass = T0_2::class.java
                    val policy = Q.d
                    // The item provider is a D.m_2 over a state built by X.b_2.o with policy Q.d
                    // from C0.c_2, which wraps another such state combining the latest content, a
                    // null slot and the interval provider. It is rebuilt when any of those or
                    // state changed.
                    val intervalState = X.b_2.o(policy, D.o_2(latestContent, latestNull, intervalProvider, 1))
                    val providerState = X.b_2.o(policy, C0.c_2(6, intervalState, state))
                    itemProvider = D.m_2(0, 1, valueClass, providerState, "value", "getValue()Ljava/lang/Object;")
                    composer.f0(itemProvider)
                }
                val itemProviderRef = itemProvider as ua.s_2
                var rememberedScope = composer.H()
                // Created only when composer.H() returns X.j.a, with no input keys, so the same
                // Jb.y_2 is reused on later runs.
                if (rememberedScope == empty) {
                    rememberedScope = X.b_2.m(composer)
                    composer.f0(rememberedScope)
                }
                val coroutineScope = rememberedScope as Jb.y_2
                var stateLambda = composer.H()
                if (stateChanged || stateLambda == empty) {
                    stateLambda = F.g_2(state, 0)
                    composer.f0(stateLambda)
                }
                val stateProvider = stateLambda as na.a_2
                val shifted9 = dirty shr 9
                val shifted15 = dirtyAll1 shl 15
                // Repacks slots for the measure checks. state, contentPadding, the false slot and
                // orientation keep bits 4-15. The composer.e(0) slot moves from 25-27 to 16-18 and
                // spacing from 28-30 to 19-21. From the second word, arrangement goes to 22-24,
                // horizontalAlignment to 25-27 and verticalAlignment to 28-30.
                val measureChanged = (dirty and 0xfff0) or (shifted9 and 0x70000) or (shifted9 and 0x380000) or
                    ((dirtyAll1 shl 21) and 0x1c00000) or (shifted15 and 0xe000000) or (shifted15 and 0x70000000)
                val stateInvalid = (((measureChanged and 0x70) xor 0x30) > 32 && composer.g(state)) || (measureChanged and 0x30) == 32
                val measureInvalid =
                    ((((measureChanged and 0x380) xor 0x180) > 256 && composer.g(contentPadding)) || (measureChanged and 0x180) == 256) or
                        stateInvalid or
                        ((((measureChanged and 0x1c00) xor 0xc00) > 2048 && composer.h(false)) || (measureChanged and 0xc00) == 2048) or
                        ((((0xe000 and measureChanged) xor 0x6000) > 16384 && composer.g(orientation)) ||
                            (measureChanged and 0x6000) == 16384) or
                        ((((measureChanged and 0xe000000) xor 0x6000000) > 67108864 && composer.g(horizontalAlignment)) ||
                            (measureChanged and 0x6000000) == 67108864) or
                        ((((measureChanged and 0x70000000) xor 0x30000000) > 536870912 && composer.g(verticalAlignment)) ||
                            (measureChanged and 0x30000000) == 536870912) or
                        ((((measureChanged and 0x380000) xor 0x180000) > 1048576 && composer.d(spacing)) ||
                            (measureChanged and 0x180000) == 1048576) or
                        ((((measureChanged and 0x1c00000) xor 0xc00000) > 8388608 && composer.g(arrangement)) ||
                            (measureChanged and 0xc00000) == 8388608) or
                        ((((shifted1 and 0xe) xor 6) > 4 && composer.g(measureConfig)) || (shifted1 and 6) == 4) or
                        composer.g(stateProvider)
                // The composer.e(0) check and the coroutine scope join only here, on top of
                // measureInvalid, before F.y_2 is rebuilt with state, padding, spacing,
                // arrangement, providers, verticalAlignment, measureConfig and the scope.
                val policyInvalid = ((((measureChanged and 0x70000) xor 0x30000) > 131072 && composer.e(0)) ||
                    (measureChanged and 0x30000) == 131072) or measureInvalid or composer.g(coroutineScope)
                var measurePolicy = composer.H()
                if (policyInvalid || measurePolicy == empty) {
                    measurePolicy = F.y_2(state, contentPadding, spacing, arrangement, itemProviderRef, stateProvider,
                        verticalAlignment, measureConfig, coroutineScope)
                    composer.f0(measurePolicy)
                }
                val measureBlock = measurePolicy as na.n_2
                k0_2.Vertical
                val semanticsStateInvalid = ((stateChangedBits xor 6) > 4 && composer.g(state)) || (shifted and 6) == 4
                val semanticsChanged = composer.h(false) or semanticsStateInvalid
                var rememberedSemantics = composer.H()
                // The semantics state D.e_2(state, false, 1) depends only on state and the literal
                // false passed to composer.h.
                if (semanticsChanged || rememberedSemantics == empty) {
                    rememberedSemantics = D.e_2(state, false, 1)
                    composer.f0(rememberedSemantics)
                }
                val semanticState = rememberedSemantics as D.e_2
                // P(flingBehavior, state) is rebuilt when flingBehavior's slot reads 131072 or
                // state's reads 32.
                val flingChanged = ((dirty and 0x70000) == 131072) or stateChanged
                var rememberedFling = composer.H()
                if (flingChanged || rememberedFling == empty) {
                    rememberedFling = P(flingBehavior, state)
                    composer.f0(rememberedFling)
                }
                val scrollBehavior = rememberedFling as P
                val bringIntoViewConfig = composer.k(x.f_2.a) as x.c_2
                // F.n_2 is rebuilt when state's slot reads 32 or the value read from x.f_2.a
                // differs.
                val bringIntoViewChanged = stateChanged or composer.g(bringIntoViewConfig)
                var rememberedBringIntoView = composer.H()
                if (bringIntoViewChanged || rememberedBringIntoView == empty) {
                    rememberedBringIntoView = F.n_2(state, bringIntoViewConfig)
                    composer.f0(rememberedBringIntoView)
                }
                val bringIntoViewSpec = rememberedBringIntoView as F.n_2
                val base = j0.o_2.b
                val beyondBoundsModifier: j0.r_2
                // With user scrolling off, base replaces the beyond-bounds element and no F.m_2 is
                // remembered. The composer.U and composer.p(false) pair is emitted in both
                // branches.
                if (userScrollEnabled) {
                    composer.U(1935359245)
                    val beyondChanged = stateChangedBits or ((dirty shr 21) and 0x70)
                    val beyondInvalid = ((((beyondChanged and 0xe) xor 6) > 4 && composer.g(state)) || (beyondChanged and 6) == 4) or
                        ((((beyondChanged and 0x70) xor 0x30) > 32 && composer.e(0)) || (beyondChanged and 0x30) == 32)
                    var rememberedBeyond = composer.H()
                    if (beyondInvalid || rememberedBeyond == empty) {
                        rememberedBeyond = F.m_2(state)
                        composer.f0(rememberedBeyond)
                    }
                    beyondBoundsModifier = androidx.compose.foundation.lazy.layout.a_2.a(rememberedBeyond as F.m_2, state.v_3,
                        orientation)
                    composer.p(false)
                } else {
                    composer.U(1935788068)
                    composer.p(false)
                    beyondBoundsModifier = base
                }
                // Order of the modifier chain: modifier, state.y and state.w; the a_2.b semantics
                // element; the Q0.k_2.a element, only when scrolling is enabled; the beyond-bounds
                // element; a_2.j with fling and overscroll; C0.D_2.a; and finally the
                // nested-scroll connection. E.H_2.a receives the item provider, that chain,
                // state.u and the measure block.
                val semanticsModifier = androidx.compose.foundation.lazy.layout.a_2.b(modifier.d(state.y).d(state.w),
                    itemProviderRef, semanticState, orientation, userScrollEnabled)
                E.H_2.a(itemProviderRef,
                    androidx.compose.ui.input.nestedscroll.a_2.a(
                        androidx.compose.foundation.a_2.j(
                            (if (userScrollEnabled) {
                                semanticsModifier.d(Q0.k_2.a(base, false, D.t_2(false, state, coroutineScope)))
                            } else {
                                semanticsModifier.d(base)
                            }).d(beyondBoundsModifier),
                            state, orientation, userScrollEnabled, scrollBehavior, state.r, false, overscroll, bringIntoViewSpec,
                        ).d(C0.D_2.a(base, state, F.j(state, 0))),
                        nestedScrollConnection, null),
                    state.u, measureBlock, composer, 0)
            } else {
                composer.N()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = F.f_2(modifier, state, contentPadding, flingBehavior, userScrollEnabled, overscroll, spacing, arrangement,
                    nestedScrollConnection, verticalAlignment, measureConfig, content, changed, changed1)
            }
        }

        @JvmStatic
        fun textButton(modifier: j0.r_2, text: String, onTap: na.a_2, fontSize: Long, contentColor: Long, composer: X.n_2,
            changed: Int, defaults: Int) {
            composer.W(-1359311269)
            var dirty = if ((changed and 6) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.i(onTap)) 256 else 128)
            }
            val defaultSize = defaults and 8
            if (defaultSize != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(fontSize)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or 0x2000
            }
            var size = fontSize
            var color = contentColor
            if ((dirty and 0x2493) == 9362 && composer.x()) {
                composer.N()
            } else {
                composer.P()
                val dirtyDefaults: Int
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.N()
                    dirtyDefaults = dirty and 0xe000.inv()
                } else {
                    if (defaultSize != 0) {
                        size = Z9.E_2.G(15)
                    }
                    color = (composer.k(N8.j.a) as N8.h_2).h.o
                    dirtyDefaults = dirty and 0xe000.inv()
                }
                composer.q()
                val shape = I.e_2.a()
                U.g_2.a
                val transparent = q0.p_2.i
                val colorScheme = composer.k(U.p_2.a) as U.n_2
                // colorScheme.K caches derived colors. The first call fills it from U.p_2.b
                // lookups, with factors 0.12 and 0.38 passed to q0.p_2.b for the two disabled
                // colors, and later calls reuse it. buttonColors.a then applies color and three
                // transparent values.
                var buttonColors = colorScheme.K
                if (buttonColors == null) {
                    W.e_2.a
                    val containerColor = U.p_2.b(colorScheme, 26)
                    val labelColor = U.p_2.b(colorScheme, W.e_2.g)
                    val disabledContainerColor = q0.p_2.b(0.12f, U.p_2.b(colorScheme, W.e_2.b))
                    val disabledLabelColor = q0.p_2.b(0.38f, U.p_2.b(colorScheme, W.e_2.d))
                    buttonColors = U.f_2(containerColor, labelColor, disabledContainerColor, disabledLabelColor)
                    colorScheme.K = buttonColors
                }
                // ((dirtyDefaults shr 6) and 0xe) moves onTap's slot from bits 7-9 to 1-3, and
                // (shl 3) and 0x70 moves modifier's slot from 1-3 to 4-6, matching V_2.a's order
                // of onTap then modifier.
                V_2.a(onTap, modifier, false, shape, buttonColors.a(color, transparent, transparent, transparent), null, null,
                    f0.d_2.e(-786667957, A7.e_2(text, size, 0), composer), composer,
                    ((dirtyDefaults shr 6) and 0xe) or 0x30000000 or ((dirtyDefaults shl 3) and 0x70), 484)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = A7.c_2(modifier, text, onTap, size, color, changed, defaults)
            }
        }

        @JvmStatic
        fun personHeader(person: I8.c_2, showImage: Boolean, composer: X.n_2, changed: Int) {
            composer.W(2142487132)
            val personChanged = composer.g(person)
            if (((changed or (if (personChanged) 4 else 2) or (if (composer.h(showImage)) 32 else 16)) and 0x13) == 18 &&
                composer.x()
            ) {
                composer.N()
            } else {
                val base = j0.o_2.b
                val paddedModifier = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.layout.d_2.c(base, 1.0f), 12f, if (!showImage) 8f else 2f)
                val boxPolicy = B.r_2.d(j0.c_2.a, false)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = j0.a_2.c(composer, paddedModifier)
                val factory = I0.i_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                X.b_2.y(composer, boxPolicy, I0.i_2.e)
                X.b_2.y(composer, localMap, I0.i_2.d)
                val setKeyHash = I0.i_2.f
                if (composer.O || composer.H() != keyHash) {
                    A0.a_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                X.b_2.y(composer, materialized, I0.i_2.c)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val topStart = j0.c_2.d
                if (showImage) {
                    composer.U(-1066765887)
                    val imageUrl = person.e
                    u0_2.e(imageUrl ?: "", androidx.compose.foundation.layout.d_2.h(boxScope.a(base, topStart), 42f), null,
                        null, composer, 0)
                    composer.p(false)
                } else {
                    composer.U(-1066582336)
                    composer.p(false)
                }
                val textModifier = androidx.compose.foundation.layout.a_2.l(boxScope.a(base, topStart),
                    if (showImage) 52f else 0f, 6f, 0.0f, 6f, 4)
                composer.U(-172945777)
                val builder = T0.d_2()
                builder.b(person.a)
                // Details join c and b through Z9.n_2.E0 with " " as separator. When q0 accepts
                // the joined result, no separator, icon or detail style is added and only the name
                // is shown.
                val details = Z9.n_2.E0(Z9.l_2.r0(arrayOf(person.c, person.b)), " ", null, null, null, 62)
                if (!Db.o_2.q0(details)) {
                    composer.U(-1070168870)
                    if (showImage) {
                        builder.b("\n")
                    } else {
                        builder.b(" ")
                    }
                    val icon = person.d
                    if (icon != null) {
                        b0_2.p(builder, u0_2.C(icon))
                        builder.b(" ")
                    }
                    val detailSize = Z9.E_2.G(13)
                    val detailColor = (composer.k(N8.j.a) as N8.h_2).i.d
                    val detailWeight = X0.k_2.d
                    val detailStyle = builder.f(T0.E_2(detailColor, detailSize, detailWeight, null, null, null, null, 0L, null,
                        null, null, 0L, null, null, 65528))
                    try {
                        builder.b(details)
                    } finally {
                        builder.d(detailStyle)
                    }
                    composer.p(false)
                } else {
                    composer.U(-1069681643)
                    composer.p(false)
                }
                val text = builder.g()
                composer.p(false)
                val fontSize = Z9.E_2.G(14)
                val lineHeight = Z9.E_2.G(16)
                val localTheme = N8.j.a
                a1_2.c(text, textModifier, (composer.k(localTheme) as N8.h_2).i.a, fontSize, X0.k_2.v, 0L, null, lineHeight, 0,
                    false, 0, 0, u0_2.J(Z9.E_2.G(12), (composer.k(localTheme) as N8.h_2).j.o), null, null, composer, 199680, 6,
                    228304)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = C8.d_2(person, showImage, changed, 3)
            }
        }

        @JvmStatic
        fun statsTable(state: N_2, onScroll: na.k_2?, onHorizontalScroll: na.k_2?, rowHeight: Long, headerHeight: Long,
            onRowTap: na.k_2, composer: X.n_2, changed: Int, defaults: Int) {
            composer.W(-29688071)
            var dirty = if ((changed and 6) == 0) (if (composer.g(state)) 4 else 2) or changed else changed
            val defaultScroll = defaults and 2
            if (defaultScroll != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(onScroll)) 32 else 16)
            }
            val defaultHorizontalScroll = defaults and 4
            if (defaultHorizontalScroll != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.i(onHorizontalScroll)) 256 else 128)
            }
            // 0x6c00 sets both bits of the rowHeight and headerHeight slots, so those two never
            // prevent the skip; onRowTap's slot is added next, only when changed leaves 0x30000
            // clear.
            val dirtySizes = dirty or 0x6c00
            val scrollCallback: na.k_2?
            val horizontalScrollCallback: na.k_2?
            var rowHeightValue = rowHeight
            var headerHeightValue = headerHeight
            if (((if ((0x30000 and changed) == 0) dirtySizes or (if (composer.i(onRowTap)) 131072 else 65536) else dirtySizes) and
                    0x12493) == 74898 && composer.x()
            ) {
                composer.N()
                scrollCallback = onScroll
                horizontalScrollCallback = onHorizontalScroll
            } else {
                val empty = X.j.a
                if (defaultScroll != 0) {
                    var remembered = composer.H()
                    if (remembered == empty) {
                        remembered = B3.a_2(21)
                        composer.f0(remembered)
                    }
                    scrollCallback = remembered as na.k_2
                } else {
                    scrollCallback = onScroll
                }
                if (defaultHorizontalScroll != 0) {
                    var remembered = composer.H()
                    if (remembered == empty) {
                        remembered = B3.a_2(22)
                        composer.f0(remembered)
                    }
                    horizontalScrollCallback = remembered as na.k_2
                } else {
                    horizontalScrollCallback = onHorizontalScroll
                }
                rowHeightValue = Z9.E_2.G(20)
                headerHeightValue = Z9.E_2.G(42)
                // An empty state.a shows k7.d_2.b(0) and returns early. Because that return skips
                // the shared tail, the scope is set here as well, with 0 as the last argument
                // instead of 1.
                if ((state.a as Z9.a_2).isEmpty()) {
                    composer.U(326287389)
                    k7.d_2.b(0, composer)
                    composer.p(false)
                    val scope = composer.r()
                    if (scope != null) {
                        scope.d = M7.g_2(state, scrollCallback, horizontalScrollCallback, rowHeightValue, headerHeightValue,
                            onRowTap, changed, defaults, 0)
                    }
                    return
                }
                composer.U(326329673)
                composer.p(false)
                val localDensity = J0.u0_2.h
                val rowHeightPx = L5.b_2.k0(rowHeightValue, composer.k(localDensity) as f1.c_2)
                val headerHeightPx = L5.b_2.k0(headerHeightValue, composer.k(localDensity) as f1.c_2)
                X.b_2.a(v.n0_2.a.a(null), f0.d_2.e(-301071431, M7.l_2(state, scrollCallback, horizontalScrollCallback,
                    rowHeightPx, headerHeightPx, onRowTap), composer), composer, 56)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = M7.g_2(state, scrollCallback, horizontalScrollCallback, rowHeightValue, headerHeightValue, onRowTap,
                    changed, defaults, 1)
            }
        }

        @JvmStatic
        fun statsTableContent(state: N_2, onScroll: na.k_2, onHorizontalScroll: na.k_2, rowHeight: Float, headerHeight: Float,
            onRowTap: na.k_2, composer: X.n_2, changed: Int) {
            composer.W(-47086055)
            val dirty = changed or (if (composer.g(state)) 4 else 2) or (if (composer.i(onScroll)) 32 else 16) or
                (if (composer.i(onHorizontalScroll)) 256 else 128) or (if (composer.d(rowHeight)) 2048 else 1024) or
                (if (composer.d(headerHeight)) 16384 else 8192) or (if (composer.i(onRowTap)) 131072 else 65536)
            if ((0x12493 and dirty) == 74898 && composer.x()) {
                composer.N()
            } else {
                val localTheme = N8.j.a
                val theme = composer.k(localTheme) as N8.h_2
                // Four text styles are each remembered against their source style (state.t, u, s
                // and v). Rows use theme i.c and headers i.b, and t and s share one mask while u
                // and v share another. A style is rebuilt when its source style changes, not when
                // only the theme changes.
                val rowLabelChanged = composer.g(state.t)
                var rememberedRowLabel = composer.H()
                val empty = X.j.a
                if (rowLabelChanged || rememberedRowLabel == empty) {
                    val color = theme.i.c
                    rememberedRowLabel = T0.N_2.a(state.t, color, 0L, null, null, 0L, 0L, null, 16777214)
                    composer.f0(rememberedRowLabel)
                }
                val rowLabelStyle = rememberedRowLabel as T0.N_2
                val rowValueChanged = composer.g(state.u)
                var rememberedRowValue = composer.H()
                if (rowValueChanged || rememberedRowValue == empty) {
                    val color = theme.i.c
                    rememberedRowValue = T0.N_2.a(state.u, color, 0L, null, null, 0L, 0L, null, 16744446)
                    composer.f0(rememberedRowValue)
                }
                val rowValueStyle = rememberedRowValue as T0.N_2
                val headerLabelChanged = composer.g(state.s)
                var rememberedHeaderLabel = composer.H()
                if (headerLabelChanged || rememberedHeaderLabel == empty) {
                    val color = theme.i.b
                    rememberedHeaderLabel = T0.N_2.a(state.s, color, 0L, null, null, 0L, 0L, null, 16777214)
                    composer.f0(rememberedHeaderLabel)
                }
                val headerLabelStyle = rememberedHeaderLabel as T0.N_2
                val headerValueChanged = composer.g(state.v)
                var rememberedHeaderValue = composer.H()
                if (headerValueChanged || rememberedHeaderValue == empty) {
                    val color = theme.i.b
                    rememberedHeaderValue = T0.N_2.a(state.v, color, 0L, null, null, 0L, 0L, null, 16744446)
                    composer.f0(rememberedHeaderValue)
                }
                val headerValueStyle = rememberedHeaderValue as T0.N_2
                var rememberedScope = composer.H()
                if (rememberedScope == empty) {
                    rememberedScope = X.b_2.m(composer)
                    composer.f0(rememberedScope)
                }
                val coroutineScope = rememberedScope as Jb.y_2
                val columnListState = D.H_2.a(0, composer, 3)
                val tableListState = D.H_2.a(0, composer, 3)
                val scrollState = k7.e_2.v(composer)
                // Both connections are created only when composer.H() returns X.j.a, so later
                // changes to onScroll or onHorizontalScroll are not seen by them. The vertical one
                // gets columnListState but is attached to the list using tableListState. The
                // horizontal one gets tableListState and scrollState but goes into the values
                // content that uses columnListState.
                var rememberedConnection = composer.H()
                if (rememberedConnection == empty) {
                    rememberedConnection = M7.u_2(onScroll, coroutineScope, columnListState)
                    composer.f0(rememberedConnection)
                }
                val nestedScrollConnection = rememberedConnection as M7.u_2
                var rememberedHorizontalConnection = composer.H()
                if (rememberedHorizontalConnection == empty) {
                    val connection = M7.s_2(onScroll, coroutineScope, tableListState, scrollState, onHorizontalScroll)
                    composer.f0(connection)
                    rememberedHorizontalConnection = connection
                }
                val horizontalConnection = rememberedHorizontalConnection as M7.s_2
                val backgroundModifier = androidx.compose.foundation.a_2.b(j0.o_2.b, (composer.k(localTheme) as N8.h_2).h.a,
                    q0.l_2.a)
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                val boxModifier = backgroundModifier.d(fillMaxSize)
                val boxPolicy = B.r_2.d(j0.c_2.a, false)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = j0.a_2.c(composer, boxModifier)
                val factory = I0.i_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                X.b_2.y(composer, boxPolicy, I0.i_2.e)
                X.b_2.y(composer, localMap, I0.i_2.d)
                val setKeyHash = I0.i_2.f
                if (composer.O || composer.H() != keyHash) {
                    A0.a_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                X.b_2.y(composer, materialized, I0.i_2.c)
                val listModifier = androidx.compose.ui.input.nestedscroll.a_2.a(fillMaxSize, nestedScrollConnection, null)
                // The list content M7.f_2 is rebuilt when the state, rowHeight, headerHeight or
                // onRowTap slots show a change (4, 2048, 16384, 131072), or when the row label
                // style, header label style or theme differs.
                val contentInvalid = ((dirty and 0xe) == 4) or ((dirty and 0x1c00) == 2048) or composer.g(rowLabelStyle) or
                    ((0xe000 and dirty) == 16384) or composer.g(headerLabelStyle) or ((dirty and 0x70000) == 131072) or
                    composer.g(theme)
                var rememberedContent = composer.H()
                if (contentInvalid || rememberedContent == empty) {
                    val listContent = M7.f_2(state, rowHeight, rowLabelStyle, headerHeight, headerLabelStyle, onRowTap, theme)
                    composer.f0(listContent)
                    rememberedContent = listContent
                }
                pa.a_2.f(listModifier, tableListState, null, null, null, null, false, null, rememberedContent as na.k_2, composer,
                    0, 508)
                // The values area is offset from the start by state.j and receives scrollState and
                // state.C through u0_2.g. Its content uses the value styles, not the label styles.
                val valuesModifier = androidx.compose.foundation.layout.a_2.l(fillMaxSize, state.j, 0.0f, 0.0f, 0.0f, 14)
                val valuesContent = f0.d_2.e(461351937, M7.q_2(horizontalConnection, state, scrollState, columnListState,
                    rowHeight, rowValueStyle, headerHeight, headerValueStyle, onRowTap), composer)
                u0_2.g(valuesModifier, scrollState, state.C, valuesContent, composer, 3072)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = M7.h_2(state, onScroll, onHorizontalScroll, rowHeight, headerHeight, onRowTap, changed)
            }
        }

        @JvmStatic
        fun promptDialog(prompt: Z7.b_2, onCallToActionTap: na.a_2, onDismiss: na.a_2, composer: X.n_2, changed: Int) {
            composer.W(67482838)
            val dirty = changed or (if (composer.g(prompt)) 4 else 2) or (if (composer.i(onCallToActionTap)) 32 else 16) or
                (if (composer.i(onDismiss)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.N()
            } else {
                val dismissible = prompt.c
                val dismissText: String?
                if (dismissible) {
                    composer.U(426509762)
                    dismissText = Z9.E_2.i0(android.R.string.cancel, composer)
                    composer.p(false)
                } else {
                    composer.U(336949095)
                    composer.p(false)
                    dismissText = null
                }
                val properties = j1.n_2(4, dismissible, false)
                // (dirty shl 9) and 0x7e000 moves the onCallToActionTap and onDismiss slots from
                // bits 4-9 to 13-18 of C7.d_2.a's flag word.
                C7.d_2.a(prompt.a, prompt.b, prompt.d, dismissText, onCallToActionTap, onDismiss, properties, composer,
                    (dirty shl 9) and 0x7e000, 0)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = C3.F_2(prompt, onCallToActionTap, onDismiss, changed, 8)
            }
        }

        @JvmStatic
        fun promptDialogHost(viewModel: Z7.e_2, onDismiss: na.a_2, composer: X.n_2, changed: Int) {
            composer.W(-1159854595)
            val dirty = (if (composer.i(viewModel)) 4 else 2) or changed or (if (composer.i(onDismiss)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                val value = k0.m_2.i(viewModel.w, composer).value as Z7.b_2?
                val shown: Y9.A_2?
                if (value == null) {
                    composer.U(-216141979)
                    composer.p(false)
                    shown = null
                } else {
                    composer.U(-216141978)
                    val analytics = composer.k(Z8.h_2.a) as w7.a_2
                    val inputsChanged = composer.g(value) or composer.i(analytics) or composer.i(viewModel)
                    val dismissBits = dirty and 0x70
                    // The call-to-action callback Z7.a_2 is rebuilt when onDismiss's slot reads 32
                    // or when prompt, analytics or viewModel differ. The dismiss callback
                    // B3.o_2(16, …) depends only on viewModel and onDismiss.
                    val callToActionInvalid = (dismissBits == 32) or inputsChanged
                    var rememberedCallToAction = composer.H()
                    val empty = X.j.a
                    if (callToActionInvalid || rememberedCallToAction == empty) {
                        rememberedCallToAction = Z7.a_2(value, viewModel, onDismiss, analytics, 0)
                        composer.f0(rememberedCallToAction)
                    }
                    val onCallToActionTap = rememberedCallToAction as na.a_2
                    val dismissInvalid = composer.i(viewModel) or (dismissBits == 32)
                    var rememberedDismiss = composer.H()
                    if (dismissInvalid || rememberedDismiss == empty) {
                        rememberedDismiss = B3.o_2(16, viewModel, onDismiss)
                        composer.f0(rememberedDismiss)
                    }
                    promptDialog(value, onCallToActionTap, rememberedDismiss as na.a_2, composer, 0)
                    composer.p(false)
                    shown = Y9.A_2.a
                }
                if (shown == null) {
                    composer.U(-215738172)
                    Fc.b_2.g(6, 2, composer, null, "")
                    composer.p(false)
                } else {
                    composer.U(2071237480)
                    composer.p(false)
                }
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = A8.e_2(viewModel, changed, 17, onDismiss)
            }
        }

        @JvmStatic
        fun teamNameWithBadges(teamName: U8.A_2, modifier: j0.r_2, hideSecondaryName: Boolean, fontSize: Long,
            secondaryFontSize: Long, suffixFontSize: Long, defaultPrefix: String?, prefix: String?, isFavorite: Boolean,
            suffix: String?, hasPossession: Boolean, color: Long, lineHeight: Long, composer: X.n_2, changed: Int,
            changed1: Int, defaults: Int) {
            composer.W(-910654643)
            var dirty = if ((changed and 6) == 0) (if (composer.g(teamName)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 32 else 16)
            }
            val defaultHide = defaults and 4
            if (defaultHide != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(hideSecondaryName)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(fontSize)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(secondaryFontSize)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.f(suffixFontSize)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.g(defaultPrefix)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.g(prefix)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.h(isFavorite)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.g(suffix)) 536870912 else 268435456)
            }
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.h(hasPossession)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.f(color)) 32 else 16)
            }
            val dirtyAll1 = if ((changed1 and 0x180) == 0) dirty1 or (if (composer.f(lineHeight)) 256 else 128) else dirty1
            var hide = hideSecondaryName
            // The skip needs both words unchanged: ten slots under 0x12492493 and three under 0x93
            // (hasPossession, color, lineHeight).
            if ((dirty and 0x12492493) == 306783378 && (dirtyAll1 and 0x93) == 146 && composer.x()) {
                composer.N()
            } else {
                composer.P()
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.N()
                } else {
                    hide = if (defaultHide != 0) false else hide
                }
                composer.q()
                composer.U(1034234540)
                val builder = T0.d_2()
                if (isFavorite) {
                    b0_2.p(builder, "favorite")
                }
                if (hasPossession) {
                    b0_2.p(builder, "possession")
                }
                if (suffix == null) {
                    composer.U(-1142565583)
                    composer.p(false)
                } else {
                    composer.U(-1142565582)
                    builder.b(" ")
                    val suffixWeight = X0.k_2.c
                    val suffixColor = (composer.k(N8.j.a) as N8.h_2).i.e
                    val suffixStyle = builder.f(T0.E_2(suffixColor, suffixFontSize, suffixWeight, null, null, null, null, 0L,
                        null, null, null, 0L, null, null, 65528))
                    try {
                        builder.b(suffix)
                    } finally {
                        builder.d(suffixStyle)
                    }
                    composer.p(false)
                }
                val badges = builder.g()
                composer.p(false)
                val favoriteContent = E5.a_2.B(Z9.E_2.G(12), (composer.k(N8.j.a) as N8.h_2).j.d)
                val possessionContent = W_2(T0.x_2(Z9.E_2.G(16), Z9.E_2.G(16), 5), U8.b_2.a)
                // The keys "favorite" and "possession" are the same strings passed to b0_2.p
                // above. The map always holds both, whether or not either marker was added.
                val inlineContentPairs = arrayOf(Y9.k_2("favorite", favoriteContent), Y9.k_2("possession", possessionContent))
                val inlineContent = Z9.A_2.d0(inlineContentPairs)
                val centerVertically = j0.c_2.B
                val shifted = dirty shr 3
                val rowPolicy = g0_2.a(B.m_2.a, centerVertically, composer, 48)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = j0.a_2.c(composer, modifier)
                val factory = I0.i_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                X.b_2.y(composer, rowPolicy, I0.i_2.e)
                X.b_2.y(composer, localMap, I0.i_2.d)
                val setKeyHash = I0.i_2.f
                if (composer.O || composer.H() != keyHash) {
                    A0.a_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                X.b_2.y(composer, materialized, I0.i_2.c)
                if (!(1.0f > 0.0)) {
                    C.a_2.a("invalid weight; must be greater than zero")
                }
                val weightElement = LayoutWeightElement(1.0f, false)
                val shifted21 = dirtyAll1 shl 21
                // teamNameText gets isFavorite false because the favourite marker lives in the
                // badge text. LayoutWeightElement(1.0f, false) gives it the width left after the
                // badges.
                teamNameText(teamName, weightElement, hide, fontSize, secondaryFontSize, defaultPrefix, prefix, false, color,
                    lineHeight, null, composer,
                    (dirty and 0xff8e) or (0x70000 and shifted) or (shifted and 0x380000) or (0xe000000 and shifted21) or
                        (shifted21 and 0x70000000), 1152)
                a1_2.c(badges, null, color, fontSize, null, 0L, null, 0L, 0, false, 1, 0, inlineContent, null, null, composer,
                    ((dirtyAll1 shl 3) and 0x380) or (dirty and 0x1c00), 3072, 221170)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = U8.C_2(teamName, modifier, hide, fontSize, secondaryFontSize, suffixFontSize, defaultPrefix, prefix,
                    isFavorite, suffix, hasPossession, color, lineHeight, changed, changed1, defaults)
            }
        }

        @JvmStatic
        fun teamNameBlock(teamName: U8.A_2, modifier: j0.r_2, fontSize: Long, secondaryFontSize: Long, suffixFontSize: Long,
            defaultPrefix: String?, prefix: String?, isFavorite: Boolean, suffix: String?, hasPossession: Boolean, color: Long,
            lineHeight: Long, composer: X.n_2, changed: Int, defaults: Int) {
            composer.W(1398034110)
            val dirtyBase = changed or (if (composer.g(teamName)) 4 else 2) or (if (composer.g(modifier)) 32 else 16) or 0x6d80 or
                (if (composer.g(defaultPrefix)) 131072 else 65536) or (if (composer.g(prefix)) 1048576 else 524288) or
                (if (composer.h(isFavorite)) 8388608 else 4194304) or (if (composer.g(suffix)) 67108864 else 33554432)
            val defaultPossession = defaults and 0x200
            val dirty = if (defaultPossession != 0) {
                dirtyBase or 0x30000000
            } else {
                dirtyBase or (if (composer.h(hasPossession)) 536870912 else 268435456)
            }
            var size = fontSize
            var secondarySize = secondaryFontSize
            var suffixSize = suffixFontSize
            var possession = hasPossession
            var textColor = color
            var height = lineHeight
            if ((dirty and 0x12492493) == 306783378 && composer.x()) {
                composer.N()
            } else {
                // When the defaults branch runs, the sizes become 18, 14 and 11.5, color becomes
                // theme i.a and line height f1.o_2.c, replacing the arguments. hasPossession is
                // replaced by false only when defaults bit 0x200 is set.
                composer.P()
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.N()
                } else {
                    size = Z9.E_2.G(18)
                    secondarySize = Z9.E_2.G(14)
                    suffixSize = Z9.E_2.F(11.5)
                    if (defaultPossession != 0) {
                        possession = false
                    }
                    textColor = (composer.k(N8.j.a) as N8.h_2).i.a
                    height = f1.o_2.c
                }
                composer.q()
                val secondaryName = teamName.b
                val shown: Y9.A_2?
                if (secondaryName == null) {
                    composer.U(536833349)
                    composer.p(false)
                    shown = null
                } else {
                    composer.U(536833350)
                    val columnModifier = androidx.compose.foundation.layout.d_2.c(
                        androidx.compose.foundation.layout.d_2.n(modifier), 1.0f)
                    val columnPolicy = B.y_2.a(B.m_2.b, j0.c_2.D, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = j0.a_2.c(composer, columnModifier)
                    val factory = I0.i_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.i0()
                    }
                    X.b_2.y(composer, columnPolicy, I0.i_2.e)
                    X.b_2.y(composer, localMap, I0.i_2.d)
                    val setKeyHash = I0.i_2.f
                    if (composer.O || composer.H() != keyHash) {
                        A0.a_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    X.b_2.y(composer, materialized, I0.i_2.c)
                    val base = j0.o_2.b
                    val secondaryFirst = teamName.c
                    if (secondaryFirst) {
                        composer.U(-1077249588)
                        a1_2.b(secondaryName,
                            androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.a_2.f(
                                androidx.compose.foundation.layout.d_2.n(base), 0.0f, 4f, 1), 1.0f),
                            textColor, secondarySize, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 3120, 3120,
                            120816)
                        composer.p(false)
                    } else {
                        composer.U(-1076829631)
                        composer.p(false)
                    }
                    val nameModifier = androidx.compose.foundation.layout.d_2.c(
                        androidx.compose.foundation.layout.d_2.n(base), 1.0f)
                    val shifted = dirty shl 3
                    teamNameWithBadges(teamName, nameModifier, true, size, secondarySize, suffixSize, defaultPrefix, prefix,
                        isFavorite, suffix, possession, textColor, height, composer,
                        (dirty and 0xe) or 0x36db0 or (shifted and 0x380000) or (shifted and 0x1c00000) or
                            (shifted and 0xe000000) or (shifted and 0x70000000),
                        ((dirty shr 27) and 0xe) or 0x180, 0)
                    if (!secondaryFirst) {
                        composer.U(-1076153335)
                        a1_2.b(secondaryName,
                            androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.d_2.c(
                                androidx.compose.foundation.layout.d_2.n(base), 1.0f), 0.0f, -2f, 1),
                            textColor, secondarySize, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 3120, 3120,
                            120816)
                        composer.p(false)
                    } else {
                        composer.U(-1075730495)
                        composer.p(false)
                    }
                    composer.p(true)
                    composer.p(false)
                    shown = Y9.A_2.a
                }
                if (shown == null) {
                    composer.U(538541109)
                    val shifted = dirty shl 3
                    teamNameWithBadges(teamName, modifier, false, size, secondarySize, suffixSize, defaultPrefix, prefix,
                        isFavorite, suffix, possession, textColor, height, composer,
                        (dirty and 0x7e) or 0x36c00 or (shifted and 0x380000) or (shifted and 0x1c00000) or
                            (shifted and 0xe000000) or (shifted and 0x70000000),
                        ((dirty shr 27) and 0xe) or 0x180, 4)
                    composer.p(false)
                } else {
                    composer.U(-813967065)
                    composer.p(false)
                }
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = U8.B_2(teamName, modifier, size, secondarySize, suffixSize, defaultPrefix, prefix, isFavorite, suffix,
                    possession, textColor, height, changed, defaults)
            }
        }

        @JvmStatic
        fun teamNameText(teamName: U8.A_2, modifier: j0.r_2, hideSecondaryName: Boolean, fontSize: Long,
            secondaryFontSize: Long, defaultPrefix: String?, prefix: String?, isFavorite: Boolean, color: Long,
            lineHeight: Long, onTextLayout: na.k_2?, composer: X.n_2, changed: Int, defaults: Int) {
            composer.W(520850132)
            var dirty = if ((changed and 6) == 0) (if (composer.g(teamName)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 32 else 16)
            }
            val defaultHide = defaults and 4
            if (defaultHide != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(hideSecondaryName)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(fontSize)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(secondaryFontSize)) 16384 else 8192)
            }
            val defaultDefaultPrefix = defaults and 0x20
            var defaultPrefixValue = defaultPrefix
            if (defaultDefaultPrefix != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.g(defaultPrefix)) 131072 else 65536)
            }
            val defaultPrefixArg = defaults and 0x40
            if (defaultPrefixArg != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.g(prefix)) 1048576 else 524288)
            }
            val defaultFavorite = defaults and 0x80
            if (defaultFavorite != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.h(isFavorite)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if ((defaults and 0x100) == 0 && composer.f(color)) 67108864 else 33554432)
            }
            val defaultLineHeight = defaults and 0x200
            if (defaultLineHeight != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.f(lineHeight)) 536870912 else 268435456)
            }
            var hide = hideSecondaryName
            var favorite = isFavorite
            var textColor = color
            var height = lineHeight
            var prefixValue: String?
            val textLayoutCallback: na.k_2?
            if ((dirty and 0x12492493) == 306783378 && composer.x()) {
                composer.N()
                prefixValue = prefix
                textLayoutCallback = onTextLayout
            } else {
                composer.P()
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.N()
                    if ((defaults and 0x100) != 0) {
                        dirty = dirty and 0xe000000.inv()
                    }
                    prefixValue = prefix
                    textLayoutCallback = onTextLayout
                } else {
                    // In the defaults branch each defaulted argument is replaced: hide false,
                    // prefixes null, favourite false, color from theme i.a, line height f1.o_2.c.
                    // onTextLayout is replaced by a remembered B3.a_2(27) whether or not one was
                    // supplied.
                    var favoriteValue = false
                    if (defaultHide != 0) {
                        hide = false
                    }
                    prefixValue = null
                    if (defaultDefaultPrefix != 0) {
                        defaultPrefixValue = null
                    }
                    if (defaultPrefixArg == 0) {
                        prefixValue = prefix
                    }
                    if (defaultFavorite == 0) {
                        favoriteValue = favorite
                    }
                    if ((defaults and 0x100) != 0) {
                        textColor = (composer.k(N8.j.a) as N8.h_2).i.a
                        // Clearing 0xe000000 drops color's slot, since the color now comes from
                        // the theme rather than the caller.
                        dirty = dirty and 0xe000000.inv()
                    }
                    height = if (defaultLineHeight != 0) f1.o_2.c else height
                    var remembered = composer.H()
                    if (remembered == X.j.a) {
                        remembered = B3.a_2(27)
                        composer.f0(remembered)
                    }
                    textLayoutCallback = remembered as na.k_2
                    favorite = favoriteValue
                }
                composer.q()
                // An explicit prefix wins over defaultPrefix. Example: prefix "#3" and name N give
                // "#3 N"; with both null, no prefix or space is added.
                val prefixText = prefixValue ?: defaultPrefixValue
                val builder = T0.d_2()
                val name = teamName.a
                val secondaryName = teamName.b
                val lines: Int
                if (secondaryName != null && !hide) {
                    if (teamName.c) {
                        val secondaryStyle = builder.f(T0.E_2(0L, secondaryFontSize, null, null, null, null, null, 0L, null,
                            null, null, 0L, null, null, 65533))
                        try {
                            builder.b(secondaryName)
                        } finally {
                            builder.d(secondaryStyle)
                        }
                        builder.b("\n")
                        if (prefixText != null) {
                            val prefixStyle = builder.f(T0.E_2(0L, 0L, X0.k_2.w, null, null, null, null, 0L, null, null, null,
                                0L, null, null, 65531))
                            try {
                                builder.b(prefixText + " ")
                            } finally {
                                builder.d(prefixStyle)
                            }
                        }
                        builder.b(name)
                        if (favorite) {
                            b0_2.p(builder, "favorite")
                        }
                    } else {
                        if (prefixText != null) {
                            val prefixStyle = builder.f(T0.E_2(0L, 0L, X0.k_2.w, null, null, null, null, 0L, null, null, null,
                                0L, null, null, 65531))
                            try {
                                builder.b(prefixText + " ")
                            } finally {
                                builder.d(prefixStyle)
                            }
                        }
                        builder.b(name)
                        if (favorite) {
                            b0_2.p(builder, "favorite")
                        }
                        builder.b("\n")
                        val secondaryStyle = builder.f(T0.E_2(0L, secondaryFontSize, null, null, null, null, null, 0L, null,
                            null, null, 0L, null, null, 65533))
                        try {
                            builder.b(secondaryName)
                        } finally {
                            builder.d(secondaryStyle)
                        }
                    }
                    lines = 2
                } else {
                    if (prefixText != null) {
                        val prefixStyle = builder.f(T0.E_2(0L, 0L, X0.k_2.w, null, null, null, null, 0L, null, null, null, 0L,
                            null, null, 65531))
                        try {
                            builder.b(prefixText + " ")
                        } finally {
                            builder.d(prefixStyle)
                        }
                    }
                    builder.b(name)
                    if (favorite) {
                        b0_2.p(builder, "favorite")
                    }
                    lines = 1
                }
                val text = builder.g()
                val favoriteContent = E5.a_2.B(Z9.E_2.G(12), (composer.k(N8.j.a) as N8.h_2).j.d)
                a1_2.c(text, modifier, textColor, fontSize, null, 0L, null, height, 2, false, lines, 0,
                    Z9.B_2.b0(Y9.k_2("favorite", favoriteContent)), textLayoutCallback, null, composer,
                    (dirty and 0x70) or ((dirty shr 18) and 0x380) or (dirty and 0x1c00), ((dirty shr 27) and 0xe) or 0x180030,
                    152560)
            }
            val scope = composer.r()
            if (scope != null) {
                // The captured values are the post-default ones, including a defaultPrefixValue
                // nulled by bit 0x20 and the remembered layout callback.
                scope.d = U8.D_2(teamName, modifier, hide, fontSize, secondaryFontSize, defaultPrefixValue, prefixValue, favorite,
                    textColor, height, textLayoutCallback, changed, defaults)
            }
        }

        @JvmStatic
        fun articleList(state: G8.c_2, onScroll: na.k_2, onArticleTap: na.k_2, composer: X.n_2, changed: Int) {
            composer.W(811789127)
            var dirty = if ((changed and 6) == 0) (if (composer.g(state)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(onScroll)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.i(onArticleTap)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.N()
            } else {
                var shown: Y9.A_2? = null
                val errorRes = state.b
                if (errorRes == null) {
                    composer.U(-950806876)
                    composer.p(false)
                } else {
                    composer.U(-950806875)
                    Fc.b_2.g(0, 2, composer, null, Z9.E_2.i0(errorRes.toInt(), composer))
                    composer.p(false)
                    shown = Y9.A_2.a
                }
                if (shown == null) {
                    composer.U(-950737125)
                    if (!state.a.isEmpty()) {
                        composer.U(-340052329)
                        val invalid = ((dirty and 0xe) == 4) or ((dirty and 0x380) == 256)
                        var remembered = composer.H()
                        if (invalid || remembered == X.j.a) {
                            remembered = B3.n_2(5, state, onArticleTap)
                            composer.f0(remembered)
                        }
                        xc.d_2.f(null, onScroll, null, remembered as na.k_2, composer, dirty and 0x70, 5)
                        composer.p(false)
                    } else {
                        composer.U(-339725465)
                        k7.d_2.b(0, composer)
                        composer.p(false)
                    }
                    composer.p(false)
                } else {
                    composer.U(-1554691949)
                    composer.p(false)
                }
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = C3.v_2(state, onScroll, onArticleTap, changed, 3)
            }
        }

        @JvmStatic
        fun articleListScreen(viewModel: G8.h_2?, onScroll: na.k_2, composer: X.n_2, changed: Int) {
            composer.W(-1630679891)
            val dirty = changed or 2 or (if (composer.i(onScroll)) 32 else 16)
            var model = viewModel
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                composer.P()
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.N()
                } else {
                    composer.V(1890788296)
                    val owner = o2.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = xc.d_2.s(owner, composer)
                    composer.V(1729797275)
                    // Owners that are androidx.lifecycle.n_2 supply their own creation extras; any
                    // other owner gets n2.a_2.b.
                    val extras = if (owner is androidx.lifecycle.n_2) owner.defaultViewModelCreationExtras else n2.a_2.b
                    val created = k7.a_2.v(G8.h_2::class.java, owner, factory, extras, composer)
                    composer.p(false)
                    composer.p(false)
                    model = created as G8.h_2
                }
                // dirtyDefaults clears viewModel's slot, and only onScroll's slot (0x70) is
                // forwarded to articleList.
                val dirtyDefaults = dirty and 0xe.inv()
                composer.q()
                X4.a_2.i(model, composer, 0)
                val value = k0.m_2.i(model!!.z, composer).value as G8.c_2
                val analytics = composer.k(Z8.h_2.a) as w7.a_2
                val invalid = composer.i(analytics) or composer.i(model)
                var remembered = composer.H()
                if (invalid || remembered == X.j.a) {
                    remembered = B3.n_2(4, analytics, model)
                    composer.f0(remembered)
                }
                articleList(value, onScroll, remembered as na.k_2, composer, dirtyDefaults and 0x70)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = A8.e_2(model, changed, 7, onScroll)
            }
        }

        @JvmStatic
        fun itemList(state: I8.d_2, onScroll: na.k_2, composer: X.n_2, changed: Int) {
            composer.W(-1888097641)
            var dirty = if ((changed and 6) == 0) (if (composer.g(state)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(onScroll)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                val invalid = (dirty and 0xe) == 4
                var remembered = composer.H()
                if (invalid || remembered == X.j.a) {
                    remembered = B3.Q(state, 6)
                    composer.f0(remembered)
                }
                xc.d_2.f(null, onScroll, null, remembered as na.k_2, composer, dirty and 0x70, 5)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = I8.e_2(state, changed, 0, onScroll)
            }
        }

        @JvmStatic
        fun itemListScreen(viewModel: I8.j?, onScroll: na.k_2, composer: X.n_2, changed: Int) {
            composer.W(903030637)
            val dirty = changed or 2 or (if (composer.i(onScroll)) 32 else 16)
            var model = viewModel
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                composer.P()
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.N()
                } else {
                    composer.V(1890788296)
                    val owner = o2.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = xc.d_2.s(owner, composer)
                    composer.V(1729797275)
                    val extras = if (owner is androidx.lifecycle.n_2) owner.defaultViewModelCreationExtras else n2.a_2.b
                    val created = k7.a_2.v(I8.j::class.java, owner, factory, extras, composer)
                    composer.p(false)
                    composer.p(false)
                    model = created as I8.j
                }
                val dirtyDefaults = dirty and 0xe.inv()
                composer.q()
                X4.a_2.i(model, composer, 0)
                val value = k0.m_2.i(model!!.A, composer).value as I8.d_2
                val errorRes = value.c
                var shown: Y9.A_2? = null
                if (errorRes == null) {
                    composer.U(-1489180890)
                    composer.p(false)
                } else {
                    composer.U(-1489180889)
                    Fc.b_2.h(errorRes.toInt(), null, composer, 0)
                    composer.p(false)
                    shown = Y9.A_2.a
                }
                if (shown == null) {
                    composer.U(-1489129429)
                    itemList(value, onScroll, composer, dirtyDefaults and 0x70)
                    composer.p(false)
                } else {
                    composer.U(229056123)
                    composer.p(false)
                }
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = A8.e_2(model, changed, 8, onScroll)
            }
        }

        @JvmStatic
        fun timeoutDot(modifier: j0.r_2?, remaining: Boolean, composer: X.n_2, changed: Int, defaults: Int) {
            composer.W(1805548531)
            val defaultModifier = defaults and 1
            var modifierValue = modifier
            val dirtyModifier = if (defaultModifier != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.g(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if (((dirtyModifier or (if (composer.h(remaining)) 32 else 16)) and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                if (defaultModifier != 0) {
                    modifierValue = j0.o_2.b
                }
                val dotModifier = androidx.compose.foundation.layout.d_2.h(modifierValue, 7f)
                val icon = m4.f_2.v()
                val tint: Long
                if (remaining) {
                    composer.U(-34641574)
                    tint = (composer.k(N8.j.a) as N8.h_2).j.l
                } else {
                    composer.U(-34640354)
                    tint = (composer.k(N8.j.a) as N8.h_2).j.m
                }
                composer.p(false)
                U.F_2.b(icon, if (remaining) "Remaining timeout" else "Used timeout", dotModifier, tint, composer, 0, 0)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = e8.c_2(modifierValue, remaining, changed, defaults)
            }
        }
    }
}
