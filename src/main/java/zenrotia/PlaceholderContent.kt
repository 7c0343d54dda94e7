/*
 * Calls N() when the changed bits equal 16 and x() is true; otherwise it calls f_2.b with the
 * composer and f_2.g(o_2.b).
 */
package zenrotia

import B.f_2
import D.d_2
import X.n_2
import j0.o_2

object PlaceholderContent : (d_2, n_2, Int) -> Unit {
    override fun invoke(
        item: d_2,
        composer: n_2,
        changed: Int,
    ) {
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.N()
        } else {
            f_2.b(
                composer,
                f_2.g(
                    o_2.b,
                ),
            )
        }
    }
}
