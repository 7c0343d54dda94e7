/*
 * Draws a baseball diamond whose base markers fade in and out with the runners in a
 * BasesAndOutsState. An optional error line sits above it, and a balls-strikes-outs row sits
 * below. BasesAndOuts reads the state on each composition and builds a spoken summary of the
 * occupied bases for the field icon. It then layers three AnimatedBaseRunner icons over the field
 * at the same fixed size. All colors come from LocalAppTheme.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sports.schedules.scores.basketball.women.wnba.R
import counter.CountText
import models.BasesAndOutsState
import theme.LocalAppTheme

/**
 * Used as the width in dp of the field and of each runner icon, so all four stacked layers share
 * one width.
 */
internal const val horizontalPadding: Float = 30f

/**
 * Used as the matching height in dp, which gives every layer a 30 by 22 dp box.
 */
internal const val verticalPadding: Float = 22f

/**
 * Composable that displays a base runner
 *
 * @param isVisible Whether the runner should be visible
 * @param drawableRes The drawable resource for the base runner
 */
@Composable
internal fun AnimatedBaseRunner(
    isVisible: Boolean,
    @DrawableRes drawableRes: Int,
) {
    // Enter and exit both fade over 600 ms, so a runner reaching or leaving a base eases in or out
    // instead of popping. Once the exit fade finishes, the icon leaves the composition.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(animationSpec = tween(durationMillis = 600)),
        exit = fadeOut(animationSpec = tween(durationMillis = 600)),
    ) {
        // The empty contentDescription keeps each marker silent to accessibility, because the
        // field icon beneath it already describes every occupied base.
        Icon(
            painter = painterResource(id = drawableRes),
            contentDescription = "",
            modifier =
                Modifier.size(
                    width = horizontalPadding.dp,
                    height = verticalPadding.dp,
                ),
            tint = LocalAppTheme.current.iconColors.runnerTint,
        )
    }
}

/**
 * Composable that displays the baseball field with indicators for bases and outs
 *
 * @param modifier Modifier for styling
 * @param state The state containing bases and outs information for the current play
 */
@Composable
internal fun BasesAndOuts(
    modifier: Modifier = Modifier,
    state: BasesAndOutsState,
) {
    Column(
        modifier = androidx.compose.foundation.layout.d_2.o(modifier, null, 3),
    ) {
        // Copied into a local so the null check smart-casts it to String. The error is shown above
        // the field, not in place of it.
        val error = state.error
        if (error != null) {
            Text(
                text = error,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = LocalAppTheme.current.textColors.primary,
                fontSize = 13.sp,
                fontWeight = FontWeight.d,
                textAlign = TextAlign.Center,
            )
        }
        // Box draws its children in order, so the field icon is painted first and each runner
        // marker is painted over it.
        Box(
            modifier =
                androidx.compose.foundation.layout.a_2
                    .j(Modifier, 0.0f, 1, 1)
                    .align(Alignment.CenterHorizontally),
        ) {
            val onFirst = state.onFirst
            val onSecond = state.onSecond
            val onThird = state.onThird
            // Accessibility description of which bases are occupied
            val description =
                when {
                    // The five named cases cover no runners, all three runners and each single
                    // runner. The else branch is reached only with exactly two runners: first and
                    // third gives "Runners on first base and third base".
                    !onFirst && !onSecond && !onThird -> "Bases empty"
                    onFirst && onSecond && onThird -> "Bases loaded"
                    onFirst && !onSecond && !onThird -> "Runner on first base"
                    !onFirst && onSecond && !onThird -> "Runner on second base"
                    !onFirst && !onSecond && onThird -> "Runner on third base"
                    else ->
                        "Runners on " +
                            listOfNotNull(
                                if (onFirst) "first base" else null,
                                if (onSecond) "second base" else null,
                                if (onThird) "third base" else null,
                            ).joinToString(" and ")
                }
            // The field carries the combined description, so a screen reader announces the base
            // situation once rather than once per marker.
            Icon(
                painter = painterResource(id = R.drawable.baseball_field),
                contentDescription = description,
                modifier =
                    Modifier.size(
                        width = horizontalPadding.dp,
                        height = verticalPadding.dp,
                    ),
                tint = LocalAppTheme.current.iconColors.fieldTint,
            )
            // Each marker is always composed and only its visibility toggles, which lets
            // AnimatedVisibility run the fade when a base changes between compositions.
            AnimatedBaseRunner(isVisible = onFirst, drawableRes = R.drawable.baseball_base_1)
            AnimatedBaseRunner(isVisible = onSecond, drawableRes = R.drawable.baseball_base_2)
            AnimatedBaseRunner(isVisible = onThird, drawableRes = R.drawable.baseball_base_3)
        }
        // A null count hides the whole row while the diamond is still shown.
        val count = state.count
        if (count != null) {
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The row reads balls, a dash, strikes, a comma, outs and then " Outs". With the
                // values shown as digits, 3 balls, 2 strikes and 1 out read as "3-2, 1 Outs".
                CountText(
                    value = count.balls,
                    color = LocalAppTheme.current.textColors.primary,
                    fontSize = 13.sp,
                )
                Text(
                    text = "-",
                    color = LocalAppTheme.current.textColors.primary,
                    fontSize = 13.sp,
                )
                CountText(
                    value = count.strikes,
                    color = LocalAppTheme.current.textColors.primary,
                    fontSize = 13.sp,
                )
                Text(
                    text = ", ",
                    color = LocalAppTheme.current.textColors.primary,
                    fontSize = 13.sp,
                )
                CountText(
                    value = count.outs,
                    color = LocalAppTheme.current.textColors.primary,
                    fontSize = 13.sp,
                )
                Text(
                    text = " Outs",
                    color = LocalAppTheme.current.textColors.primary,
                    fontSize = 13.sp,
                )
            }
        }
    }
}
