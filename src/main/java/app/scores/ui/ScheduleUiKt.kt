/*
 * Builds the Compose pieces of a schedule screen and the data behind its date pickers. The header
 * rows, banner label, logos, loading box and painter image read their colours from LocalAppColors.
 * buildWeekItems and buildDayItems turn a set of weeks or days into CalendarItem entries in the
 * set's iteration order, and record which one is selected in a CalendarState. createInstance and
 * createAnnotationInstance use reflection to make objects from a Class: one by calling its no-arg
 * constructor, the other as a dynamic proxy.
 */
package app.scores.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import app.calendar.CalendarItem
import app.calendar.CalendarState
import collectionutil.asItemList
import com.selterex.domain.model.schedule.ScheduleWeek
import com.sports.schedules.scores.basketball.women.wnba.R
import app.ui.shared.DateFormats
import com.selterex.domain.util.DateFormatter
import listener.RequestListener
import logo.TeamLogo
import reflection.AnnotationInvocationHandler
import request.Request
import resources.ResourceProvider
import app.baseball.model.Inning2
import app.baseball.model.Period
import scheduleitems.TeamHeader
import source.RequestData
import source.RequestTarget
import theme.LocalAppColors
import java.lang.reflect.Proxy
import java.time.LocalDate

var spacing = 2

/**
 * Fallback selectedIndex used when the selected week or day is not in the set, so the first item
 * is selected instead.
 */
const val NONE = 0

@Composable
fun renderMatchup(state: Period, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(LocalAppColors.current.header.background)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all the width the logos leave over, which pushes both logos
        // to the end of the row.
        Text(
            text = state.label,
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.text.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
        // The away logo comes first. Its 6dp horizontal padding separates it from the label on one
        // side and from the home logo on the other.
        renderIcon(
            modifier = Modifier.padding(horizontal = 6.dp),
            logoRes = state.awayLogoResource,
            text = state.awayShortName,
            teamContentDescription = state.awayLogoContentDescription
        )
        renderIcon(
            modifier = Modifier,
            logoRes = state.homeLogoResource,
            text = state.homeShortName,
            teamContentDescription = state.homeLogoContentDescription
        )
    }
}

/**
 * Draws a TeamLogo whose content area is fixed at 32dp. Because size comes after the caller's
 * modifier, padding passed in by the caller lies outside those 32dp. With 6dp horizontal padding,
 * for example, the logo takes 44dp of width in the row.
 */
@Composable
fun renderIcon(
    modifier: Modifier,
    logoRes: Int?,
    text: String?,
    teamContentDescription: String
) {
    TeamLogo(
        modifier.size(32.dp),
        text,
        logoRes,
        teamContentDescription,
        16.dp,
        12.sp
    )
}

/**
 * Shows only an empty box that fills the space it is given.
 */
@Composable
fun showLoading() {
    Box(modifier = Modifier.fillMaxSize())
}

@Composable
fun PainterImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f
) {
    // Only described images are exposed to accessibility services
    val semantics = if (contentDescription != null) {
        Modifier.semantics {
            this.contentDescription = contentDescription
            role = Role.Image
        }
    } else {
        Modifier
    }
    // The layout has no children, and it reports the minimum width and height of its constraints
    // as its size. Its size therefore comes entirely from the modifier and the parent. Without a
    // size modifier, and with zero minimum constraints, the image is 0x0. The painter is scaled
    // into that box, and clipToBounds stops it drawing outside.
    Layout(
        modifier = modifier.then(semantics)
            .clipToBounds()
            .paint(painter, alignment = alignment, contentScale = contentScale, alpha = alpha, colorFilter = null),
        measurePolicy = { _, constraints -> layout(constraints.minWidth, constraints.minHeight) {} }
    )
}

/**
 * Passes the arguments straight to Request. The key and listener are null unless the caller gives
 * them.
 */
fun createRequest(
    data: RequestData,
    target: RequestTarget,
    key: String? = null,
    listener: RequestListener? = null
): Request {
    return Request(data, target, key, listener)
}

@Composable
fun renderLabel(modifier: Modifier = Modifier, text: String) {
    // The banner background sits on the outer box, and the padding is on the inner Text. The
    // colour therefore also fills the padded area around the text.
    Box(
        modifier = modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(LocalAppColors.current.banner.background)
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 12.dp, vertical = 6.dp),
            color = LocalAppColors.current.banner.text,
            fontSize = 14.5.sp,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Start
        )
    }
}

@Composable
fun renderScoreLabel(state: Inning2, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(LocalAppColors.current.header.background)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = state.label,
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.text.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        val logoModifier = Modifier.padding(start = 8.dp)
        val density = LocalDensity.current
        // Logo is sized to match a 22sp line of text
        val logoSize = with(density) { 22.sp.toDp() }
        TeamLogo(
            logoModifier,
            state.teamName,
            state.teamLogoResource,
            state.teamLogoContentDescription,
            logoSize,
            14.sp
        )
    }
}

/**
 * Uses the same header styling as renderMatchup but shows only the label, with no logos.
 */
@Composable
fun renderTeamHeader(state: TeamHeader, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(LocalAppColors.current.header.background)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = state.label,
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.text.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Calls the class's declared no-arg constructor. A missing constructor, an abstract class or an
 * inaccessible constructor each end in a RuntimeException that names the class and keeps the
 * cause.
 */
fun <T : ViewModel> createInstance(c: Class<T>): T {
    return try {
        val ctor = c.getDeclaredConstructor()
        ctor.newInstance()
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $c", e)
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $c", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $c", e)
    }
}

fun createAnnotationInstance(
    annotationClass: Class<*>,
    elements: Map<String, Any>,
    methods: List<Any>
): Any {
    // Lazy, so the sum runs only the first time it is needed. Each element adds (127 * name hash)
    // xor value hash. For example, element "a" with value 1 adds (127 * 97) xor 1 = 12319 xor 1 =
    // 12318. With an empty map the result is 0.
    val hashCode = lazy {
        elements.entries.sumOf { (name, value) -> (127 * name.hashCode()) xor value.hashCode() }
    }
    val toString = lazy {
        // The text has the form "@canonical.Name(a=1, b=x)". With no elements it is
        // "@canonical.Name()".
        buildString {
            append('@')
            append(annotationClass.canonicalName)
            elements.entries.joinTo(this, separator = ", ", prefix = "(", postfix = ")") { (name, value) ->
                "$name=$value"
            }
        }
    }
    // The proxy uses the annotation's own class loader and implements only that interface. Every
    // call on it goes to AnnotationInvocationHandler, which gets the elements, the methods and
    // both lazy values.
    return Proxy.newProxyInstance(
        annotationClass.classLoader,
        arrayOf(annotationClass),
        AnnotationInvocationHandler(annotationClass, elements, toString, hashCode, methods)
    )
}

fun buildWeekItems(weeks: Set<ScheduleWeek>, selectedWeek: ScheduleWeek): CalendarState {
    val calendarItems = weeks.map { week ->
        val startDate = week.firstGameStartDate
        val endDate = week.lastGameStartDate
        val title = week.name
        // Only the month numbers are compared, not the years. In the same month, a start and end
        // on the 5th and 11th give "<formatted start> 5-11", and a single day gives "<formatted
        // start> 5". If the months differ, both ends are formatted, as in "<formatted start>
        // 28-<formatted end> 3".
        val subtitle = if (startDate.getMonthValue() == endDate.getMonthValue()) {
            if (startDate.getDayOfMonth() == endDate.getDayOfMonth()) {
                "${DateFormats.formatDateTime(startDate)} ${startDate.getDayOfMonth()}"
            } else {
                "${DateFormats.formatDateTime(startDate)} ${startDate.getDayOfMonth()}-${endDate.getDayOfMonth()}"
            }
        } else {
            "${DateFormats.formatDateTime(startDate)} ${startDate.getDayOfMonth()}-${DateFormats.formatDateTime(endDate)} ${endDate.getDayOfMonth()}"
        }
        CalendarItem(week.weekId, title, subtitle)
    }
    // indexOf follows the set's iteration order, which is the same order used to build the items,
    // so the index points at the matching item.
    val index = weeks.indexOf(selectedWeek)
    return CalendarState(
        items = asItemList(calendarItems),
        selectedIndex = if (index != -1) index else NONE
    )
}

fun buildDayItems(
    days: Set<LocalDate>,
    selectedDay: LocalDate,
    resourceProvider: ResourceProvider
): CalendarState {
    val calendarItems = days.map { day ->
        val id = DateFormatter.toDayId(day)
        // Today's date is labelled with the localized "today" string. Any other day gets the text
        // from the month formatter.
        val displayName = if (DateFormatter.isToday(day)) {
            resourceProvider.context.getString(R.string.today)
        } else {
            DateFormats.getMonthFormatter().format(day)
        }
        val date = DateFormats.formatShortDate(day)
        CalendarItem(id, displayName, date)
    }
    // If the selected day is not in the set, the selection falls back to NONE, the first item.
    val index = days.indexOf(selectedDay)
    return CalendarState(
        items = asItemList(calendarItems),
        selectedIndex = if (index != -1) index else NONE
    )
}
