/*
 * One content lambda class serves as two shared instances chosen by variant: 0 passes the current
 * AppTheme's divider colour to V_2.c, and any other value calls f_2.b with f_2.g(j0.o_2.b).
 */
package app.schedule

import B.f_2
import D.d_2
import U.V_2
import X.n_2
import theme.AppTheme
import theme.LocalAppTheme

class ScheduleItemContent(
    val variant: Int
) : (d_2, n_2, Int) -> Unit {

    override fun invoke(
        item: d_2,
        composer: n_2,
        changed: Int
    ) {
        when (variant) {
            0 -> {
                // When the changed bits masked with 0x11 equal 16 and composer.x() is true, only
                // composer.N() runs and nothing else is emitted; the other branch repeats this
                // same check.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    V_2.c(
                        null,
                        0.0f,
                        (composer.k(LocalAppTheme) as AppTheme).divider.color,
                        composer,
                        0,
                        3
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    f_2.b(composer, f_2.g(j0.o_2.b))
                }
            }
        }
    }

    companion object {
        @JvmField
        val divider = ScheduleItemContent(0)

        @JvmField
        val spacer = ScheduleItemContent(1)
    }
}
