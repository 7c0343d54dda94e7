/*
 * Small standalone helpers: closing a stream while ignoring IOException, an equality test that
 * tolerates null, a printable description of a schema element, and a strict media-type parser. The
 * parser lowercases the type and subtype and collects the parameters into a flat name/value list.
 * parseMediaType throws IllegalArgumentException on malformed text, and parseMediaTypeOrNull turns
 * that same failure into null.
 */
package app.notification.ui

import android.Manifest
import android.os.Build
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import com.sports.schedules.scores.basketball.women.wnba.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import java.io.Closeable
import java.io.IOException
import java.util.Locale

/**
 * A null argument does nothing, and only IOException from close() is swallowed, so any other
 * exception still reaches the caller.
 */
fun closeQuietly(closeable: Closeable?) {
    if (closeable != null) { try { closeable.close() } catch (e: IOException) {} }
}

/**
 * Identity is tested first, so two nulls are equal; after that a non-null a decides through its
 * equals, and null against non-null is false.
 */
fun equalsNullSafe(a: Any?, b: Any?): Boolean = a === b || (a != null && a == b)

/** Describes the element at [index]; unions list their alternatives as `name(a | b)`. */
fun SchemaNode.formatElementDescriptor(index: Int): String {
    val element = elementAt(index)
    if (element is UnionNode) {
        // The prefix is the name at the same index in schema.names, and each option prints by
        // toString, so two options give name(x | y).
        return element.options.values.joinToString(" | ", schema.names.nameAt(index) + "(", ")") { it.toString() }
    }
    return element.typeName().toString()
}

fun String.parseMediaType(): MediaType {
    // lookingAt anchors the match only at the start, so the type/subtype need not span the whole
    // string; the rest is read as parameters below.
    val typeSubtypeMatcher = MediaType.typeSubtype.matcher(this)
    if (!typeSubtypeMatcher.lookingAt()) throw IllegalArgumentException("No subtype found for: \"$this\"")
    // Locale.US keeps the lowercasing independent of the device locale.
    val type = typeSubtypeMatcher.group(1).lowercase(Locale.US)
    val subtype = typeSubtypeMatcher.group(2).lowercase(Locale.US)
    val parameterNamesAndValues = mutableListOf<String?>()
    val parameterMatcher = MediaType.parameter.matcher(this)
    // s marks where the next parameter must begin; each match moves it to the match's end, so the
    // loop ends once the whole string is consumed or a malformed piece throws.
    var s = typeSubtypeMatcher.end()
    while (s < length) {
        parameterMatcher.region(s, length)
        if (!parameterMatcher.lookingAt()) throw IllegalArgumentException("Parameter is not formatted correctly: \"${substring(s)}\" for: \"$this\"")
        val name = parameterMatcher.group(1)
        // A match without a name group holds no parameter and only advances the position.
        if (name == null) { s = parameterMatcher.end(); continue }
        val token = parameterMatcher.group(2)
        // Without the second group the value comes from the third; a token wrapped in single
        // quotes loses them only if something lies between, so 'abc' becomes abc while '' is kept.
        val value = if (token == null) {
            parameterMatcher.group(3)
        } else if (token.startsWith("'") && token.endsWith("'") && token.length > 2) {
            token.substring(1, token.length - 1)
        } else token
        // Names and values alternate, so parameter n has its name at index 2n and its value at
        // 2n+1.
        parameterNamesAndValues.add(name)
        parameterNamesAndValues.add(value)
        s = parameterMatcher.end()
    }
    return MediaType(this, parameterNamesAndValues.toTypedArray(), type)
}

fun String.parseMediaTypeOrNull(): MediaType? = try { parseMediaType() } catch (e: IllegalArgumentException) { null }
