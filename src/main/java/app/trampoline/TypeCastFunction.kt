/*
 * Casts its argument to a nullable SharedResult. Null passes through and other types throw
 * ClassCastException.
 */
package app.trampoline

import app.shared.SharedResult
import kotlin.jvm.internal.Lambda

class TypeCastFunction(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> value as SharedResult?
        else -> value as SharedResult?
    }

    companion object {

        /**
         * Both instances behave the same, since each kind casts identically.
         */
        val DEFAULT = TypeCastFunction(1, 0)
        val ALTERNATE = TypeCastFunction(1, 1)
    }
}
