/*
 * Static helpers, callable from Java through @JvmStatic: argument, state, null and index checks
 * that each throw the matching standard exception, a permission check that also consults the
 * app-op mode, an okhttp protocol-name parser, and lookups over type and descriptor objects. The
 * index checks share formatBoundsMessage, which runs only after a bound has failed and picks the
 * wording. Messages are built only on the failing path, so a passing check formats nothing.
 */
package app.notification.ui

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Process
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.AdLoadState
import app.ads2.UniqueAdSlot
import ads.AdRequestFactory
import app.boxscore.GameStatsState
import app.boxscore.GameStatsViewModel
import app.nav.NavRoute
import app.schedule.filter.FilterStateItem
import app.schedule.filter.HeaderItem
import app.schedule.filter.RowItem
import app.schedule.filter.ScheduleFilterState
import app.schedule.filter.ScheduleFilterViewModel
import app.schedule.filter.TeamRowItem
import app.search.SearchState
import app.theme.AppColors
import app.ui.dialog.FilterDialogs
import app.ui.empty.EmptyStates
import app.support.AppHelpers
import app.ui.players.PlayerStatsViews
import app.ui.players.StatsTableEvent
import app.ui.shell.LocalAppTheme
import app.ui.stats.StatsTables
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Protocol
import java.io.IOException
import java.util.Objects
import javax.xml.namespace.QName

object ScheduleFilterLibraryCopies {
    @JvmStatic
    fun formatBoundsMessage(
        i: Int,
        size: Int,
        desc: String
    ): String {
        // A negative index is reported first. Otherwise the index was too large, unless size
        // itself is negative, which is rejected as a bad argument rather than an index error.
        return if (i < 0) {
            k0.l_2.o("%s (%s) must not be negative", desc, i)
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            k0.l_2.o("%s (%s) must not be greater than size (%s)", desc, i, size)
        }
    }

    @JvmStatic
    fun checkArgumentLong(
        description: String,
        value: Long,
        condition: Boolean
    ) {
        if (!condition) {
            throw IllegalArgumentException(k0.l_2.o(description, value))
        }
    }

    @JvmStatic
    fun checkArgument(description: String, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(description)
        }
    }

    @JvmStatic
    fun checkElementIndex(
        index: Int,
        size: Int
    ) {
        // Element indexes run from 0 to size - 1: with size 3, index 2 passes and index 3 fails,
        // though checkPositionIndex accepts 3.
        if (index >= 0 && index < size) {
            return
        }
        // A non-negative index can only fail by reaching size, but a negative size throws
        // IllegalArgumentException before that message is built.
        val message = if (index >= 0) {
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            k0.l_2.o("%s (%s) must be less than size (%s)", "index", index, size)
        } else {
            k0.l_2.o("%s (%s) must not be negative", "index", index)
        }
        throw IndexOutOfBoundsException(message)
    }

    @JvmStatic
    fun checkNotNull(
        value: Any?,
        description: String
    ) {
        if (value == null) {
            throw NullPointerException(description)
        }
    }

    @JvmStatic
    fun checkPositionIndex(
        index: Int,
        size: Int
    ) {
        // A position may equal size, the slot just past the last element, so only index > size or
        // a negative index throws.
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(formatBoundsMessage(index, size, "index"))
        }
    }

    @JvmStatic
    fun checkPositionIndexes(
        start: Int,
        end: Int,
        size: Int
    ) {
        // If start and end both lie within 0..size, the failure must be end < start. Otherwise an
        // out-of-range start is blamed before end. With size 5, (2, 1) gives the end-before-start
        // message and (2, 7) reports the end index.
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        k0.l_2.o("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        formatBoundsMessage(end, size, "end index")
                    }
                } else {
                    formatBoundsMessage(start, size, "start index")
                }
            )
        }
    }

    @JvmStatic
    fun checkAppOpPermission(
        context: Context,
        permission: String
    ): Int {
        val pid = Process.myPid()
        val uid = Process.myUid()
        var packageName = context.packageName

        // A denied platform permission returns -1 at once, before any app-op lookup.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1
        }

        // A permission with no matching app op needs no further check and counts as granted (0).
        val op = AppOpsManager.permissionToOp(permission) ?: return 0
        var mode: Int

        // When the context has no package name, the first package registered for this uid stands
        // in; no package at all gives -1.
        if (packageName == null) {
            val packages = context.packageManager.getPackagesForUid(uid)
            if (packages == null || packages.size <= 0) {
                return -1
            }
            packageName = packages[0]
        }
        if (Process.myUid() != uid || !Objects.equals(context.packageName, packageName)) {
            mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
        } else if (Build.VERSION.SDK_INT >= 29) {
            val appOpsManager = context.getSystemService(AppOpsManager::class.java)
            val callingUid = Binder.getCallingUid()
            // On API 29 and later the op is first checked for the Binder calling uid; a missing
            // AppOpsManager counts as mode 1, not MODE_ALLOWED. Only if that check allows does a
            // second check run for this process's uid, with m1.e_2.a(context) as its last
            // argument.
            val activeModeResult = appOpsManager?.checkOpNoThrow(op, callingUid, packageName) ?: 1
            mode = if (0 == activeModeResult) {
                val feature = m1.e_2.a(context)
                appOpsManager?.checkOpNoThrow(op, uid, feature) ?: 1
            } else {
                activeModeResult
            }
        } else {
            mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
        }
        // Any mode other than 0 (MODE_ALLOWED) becomes -2, so callers see 0, then -1 for a denied
        // permission or no package, and -2 for a refused app op.
        return if (mode != 0) {
            -2
        } else {
            0
        }
    }

    @JvmStatic
    fun checkState(
        description: String,
        condition: Boolean
    ) {
        if (!condition) {
            throw IllegalStateException(description)
        }
    }

    @JvmStatic
    fun createSimpleType(
        kClassifier: ua.d_2,
        arguments: List<ua.B_2>,
        isMarkedNullable: Boolean,
        annotations: List<Annotation>
    ): xa.l0_2 {
        // Only an xa.z_2 classifier supplies the descriptor used here; any other throws Jb.A_2
        // naming the classifier and its runtime class.
        val descriptor = (kClassifier as? xa.z_2)?.descriptor ?: throw Jb.A_2(
            "Cannot create type for an unsupported classifier: $kClassifier (${kClassifier.javaClass})"
        )
        val typeConstructor = descriptor.n()
        val parameters = typeConstructor.parameters
        // Projections are matched to type parameters by index below, so the counts must be equal.
        if (parameters.size != arguments.size) {
            throw IllegalArgumentException("Class declares ${parameters.size} type parameters, but ${arguments.size} were provided.")
        }
        val annotationList = if (annotations.isEmpty()) {
            sb.G_2.c
        } else {
            sb.G_2.c
        }
        val kTypeProjectionList = arguments.mapIndexed { index, projection ->
            val type = (projection.b as xa.l0_2?)?.a
            val variance = projection.a

            // A missing variance stands for a star projection
            when (if (variance == null) -1 else va.a_2.`$SwitchMap$ua$C_2`[variance.ordinal]) {
                -1 -> sb.E_2(parameters[index])
                // A non-null variance maps through its ordinal to codes 1 to 3; these branches
                // need the projection's type, so a null type throws NullPointerException.
                1 -> sb.O_2(1, type!!)
                2 -> sb.O_2(2, type!!)
                3 -> sb.O_2(3, type!!)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        val simpleType = sb.d_2.r(kTypeProjectionList, annotationList, typeConstructor, isMarkedNullable)
        return xa.l0_2(simpleType, null)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parseProtocol(protocol: String): Protocol {
        // Matching is exact and case-sensitive, so "HTTP/1.1" or any unknown name throws
        // IOException.
        return when (protocol) {
            "http/1.0" -> Protocol.HTTP_1_0
            "http/1.1" -> Protocol.HTTP_1_1
            "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
            "h2" -> Protocol.HTTP_2
            "spdy/3.1" -> Protocol.SPDY_3
            "quic" -> Protocol.QUIC
            else -> throw IOException("Unexpected protocol: $protocol")
        }
    }

    @JvmStatic
    fun getTypeName(classifier: ua.d_2): String {
        // Falls back to the classifier's own a() when the A0.d_2.Q lookup or its descriptor is
        // null.
        return A0.d_2.Q(classifier)?.descriptor?.a() ?: classifier.a()
    }

    @JvmStatic
    fun unwrapDescriptor(
        descriptor: lc.o_2
    ): lc.o_2 {
        var current = descriptor
        // Descends through m(0) for as long as the node is an lc.r_2, or an lc.s_2 whose z is set.
        while (current is lc.r_2 || (current is lc.s_2 && current.z)) {
            current = current.m(0)
        }
        if (current is lc.w_2 && current.z && current.A()) {
            // An lc.w_2 with z set and A() true continues from its m(1) child through the whole
            // unwrapping again, so the same layers are stripped below it too.
            current = unwrapDescriptor(current.m(1))
        }
        return current
    }

    @JvmStatic
    fun getQName(namespaceContext: jc.q0_2, xmlDescriptor: lc.o_2): QName {
        val h = xmlDescriptor.d.h
        // An explicit h.b is used when present; only a null h.b makes namespaceContext resolve the
        // name from h and the descriptor's a.f().
        return h.b ?: namespaceContext.e(h, xmlDescriptor.a.f())
    }
}
