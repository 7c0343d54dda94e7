/*
 * A one-argument function whose behaviour depends on kind. Kinds 0 to 2 take a Context and build a
 * full-width FrameLayout whose height is value in dp converted to pixels. Any other kind takes a
 * GameDetailsResponse, resets the timed cache entry keyed by value as text, and returns the
 * response. The density constructor is used for the layout kinds, and the dependencies constructor
 * always fixes kind to 3.
 */
package app.ads3

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.Density
import com.selterex.domain.response.GameDetailsResponse
import app.codec.AppDependencies
import kotlin.math.ceil

// kind selects which container layout is built, or (3) which response side effect runs
class AdLayoutFactory private constructor(
    private val kind: Int,
    private val value: Int,
    private val owner: Any,
) : (Any?) -> Any {

    /**
     * The order of the arguments differs from the primary constructor. Any kind outside 0 to 2
     * reaches the response branch, which needs owner to be AppDependencies.
     */
    constructor(value: Int, density: Density, kind: Int) : this(kind, value, density)
    constructor(dependencies: AppDependencies, value: Int) : this(3, value, dependencies)

    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                val context = p1 as Context
                FrameLayout(context).apply {
                    // The height rounds up. For example, value 50 at density 2.75 gives 137.5, so
                    // the layout is 138 pixels tall.
                    layoutParams =
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ceil(value * (owner as Density).density).toInt(),
                        ).apply { gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP }
                }
            }

            1 -> {
                val context = p1 as Context
                FrameLayout(context).apply {
                    layoutParams =
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ceil(value * (owner as Density).density).toInt(),
                        ).apply { gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP }
                }
            }

            // Kinds 0 and 1 centre the layout horizontally, but this kind anchors it at the top
            // start.
            2 -> {
                val context = p1 as Context
                FrameLayout(context).apply {
                    layoutParams =
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ceil(value * (owner as Density).density).toInt(),
                        ).apply { gravity = Gravity.TOP or Gravity.START }
                }
            }

            else -> {
                val response = p1 as GameDetailsResponse
                (owner as AppDependencies).timedCache.reset(value.toString())
                // The response is returned unchanged once the cache entry for value has been
                // reset.
                response
            }
        }
    }
}
