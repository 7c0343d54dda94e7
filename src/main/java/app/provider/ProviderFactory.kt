/*
 * Maps an integer kind to a value that is built only when the instance is invoked; a when
 * expression picks one branch and returns its result as Any, so callers must cast it. The kind is
 * fixed at construction, so an instance always yields the same kind of value, and for kinds 6 and
 * 19 it always throws.
 */
package app.provider

import androidx.lifecycle.d0_2
import app.home.HomeTab
import app.teamheader.TopBarDefaults
import com.selterex.app.navigation.Route
import com.selterex.app.navigation.TeamTab
import com.selterex.domain.response.TeamInjury
import java.text.DecimalFormat
import java.time.format.DateTimeFormatter
import java.util.Arrays
import java.util.ServiceConfigurationError

// Value provider; the constructor argument selects which value is created
class ProviderFactory(val kind: Int) : () -> Any {

    /**
     * Any kind outside 0..28, negative ones included, falls through to a new DecimalFormat with
     * grouping and one decimal, so 1234.56 formats as "1,234.6".
     */
    override fun invoke(): Any = when (kind) {
        0 -> TeamInjury.create()
        1 -> D4.b_2(oc.z_2())
        2 -> d0_2()
        3 -> {
            val builder = N3.p_2(4)
            builder.a(E3.b_2::class, B3.a_2(13))
            builder.c()
        }
        4 -> {
            // Any failure while building the iterator is rethrown as ServiceConfigurationError
            // with the original message and cause, but failures in the call that consumes the
            // iterator are not wrapped.
            val iterator = try {
                Arrays.asList(D4.d_2()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            xc.d_2.U(Cb.m_2.Z(Cb.m_2.O(iterator)))
        }
        5 -> {
            val iterator = try {
                Arrays.asList(H4.a_2()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            xc.d_2.U(Cb.m_2.Z(Cb.m_2.O(iterator)))
        }
        // This branch and kind 19 return no value and throw on every invocation.
        6 -> throw IllegalStateException("no LocalColors")
        7 -> TopBarDefaults
        // Each formatter branch builds a new DateTimeFormatter on every call; for 3:05 PM in an
        // English locale, kind 11 gives "3:05 PM", kind 12 "3:05PM" and kind 13 "15:05".
        8 -> DateTimeFormatter.ofPattern("MMM")
        9 -> DateTimeFormatter.ofPattern("MMMM yyyy")
        10 -> DateTimeFormatter.ofPattern("ZZ")
        11 -> DateTimeFormatter.ofPattern("h:mm a")
        12 -> DateTimeFormatter.ofPattern("h:mma")
        13 -> DateTimeFormatter.ofPattern("HH:mm")
        14 -> DateTimeFormatter.ofPattern("MMMM")
        15 -> DateTimeFormatter.ofPattern("YYYY")
        16 -> DateTimeFormatter.ofPattern("MMM d")
        17 -> DateTimeFormatter.ofPattern("MMM d yyyy")
        18 -> DateTimeFormatter.ofPattern("EEE")
        19 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
        20 -> Route.Dialog.ServerAlert.create()
        21 -> Route.Screen.News.create()
        22 -> Route.Screen.Schedule.create()
        23 -> Route.Screen.Settings.create()
        24 -> Route.Screen.Standings.create()
        25 -> Route.Screen.BririRo.create()
        26 -> Route.Screen.Team.create()
        27 -> TeamTab.create()
        28 -> HomeTab.Schedule
        else -> DecimalFormat("#,##0.0")
    }
}
