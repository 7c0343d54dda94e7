/*
 * Abstract base with two modes set by the private constructor: the (String, Boolean) constructor
 * picks mode 0, where toString returns the stored text, and the no-argument one picks mode 1,
 * which keeps the default toString. Subclasses supply the remaining abstract View, MenuInflater,
 * CharSequence and resource-id operations.
 */
package Da

import android.view.MenuInflater
import android.view.View

abstract class d0_2 private constructor(val a: Int) {
    var c: Any? = null
    var b = false

    constructor() : this(1)

    constructor(c: String, b: Boolean) : this(0) {
        this.c = c
        this.b = b
    }

    override fun toString(): String {
        return when (a) {
            0 -> d()
            else -> super.toString()
        }
    }

    /**
     * Ranks two instances through the c0_2.a map: the same instance gives 0, a missing or equal
     * rank gives null, and otherwise the difference, so ranks 3 and 1 give 2.
     */
    open fun a(visibility: d0_2): Int? {
        val order = c0_2.a
        if (this === visibility)
            return 0

        val o1 = order[this] as Int?
        val o2 = order[visibility] as Int?
        return if (o1 == null || o2 == null || o1 == o2)
            null
        else
            o1 - o2
    }

    open fun d(): String {
        // The cast fails unless c holds a String, so only instances built with the two-argument
        // constructor can use it safely.
        return c as String
    }


    open fun k(): d0_2 {
        return this
    }

    abstract fun b()
    abstract fun c(): View?
    abstract fun e(): l.l_2?
    abstract fun f(): MenuInflater?
    abstract fun g(): CharSequence?
    abstract fun h(): CharSequence?
    abstract fun i()
    abstract fun j(): Boolean
    abstract fun m(view: View?)
    abstract fun n(resId: Int)
    abstract fun o(text: CharSequence?)
    abstract fun q(resId: Int)
    abstract fun r(text: CharSequence?)
    abstract fun s(enabled: Boolean)
}
