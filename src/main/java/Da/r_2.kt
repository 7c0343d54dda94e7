/*
 * One lambda class switching on a: mode 1 reads v, modes 2 and 3 test j's type, and mode 4 yields
 * type parameters; the companion holds one instance per mode.
 */
package Da

import bb.ClassId
import kotlin.jvm.internal.Lambda

class r_2(arity: Int, val a: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (a) {
            1 -> ((it as C_2) as Ga.E_2).v
            2 -> it as j is CallableDescriptor
            3 -> it as j !is i_2
            4 -> (it as j as CallableDescriptor).typeParameters.asSequence()
            else -> {
                // Mode 0 and any unknown mode only check for a ClassId, throwing on a mismatch,
                // and always return 0.
                it as ClassId
                0
            }
        }
    }
    companion object {
        @JvmField val b = r_2(1, 0)
        @JvmField val c = r_2(1, 1)
        @JvmField val d = r_2(1, 2)
        @JvmField val v = r_2(1, 3)
        @JvmField val w = r_2(1, 4)
    }
}
