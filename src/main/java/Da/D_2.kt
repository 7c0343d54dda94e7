/*
 * Boolean predicate chosen by a: mode 0 accepts an FqName whose d() is false and whose e() equals
 * b; any other mode returns x(b).
 */
package Da

import bb.FqName
import kotlin.jvm.internal.Lambda

class D_2(val b: FqName, val a: Int) : Lambda<Boolean>(1), (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean {
        return when (a) {
            0 -> {
                val fq = it as FqName
                (!fq.d()) && fq.e() == b
            }
            else -> (it as Ea.i_2).x(b)
        }
    }
}
