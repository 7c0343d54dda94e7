/*
 * Keeps a and the function b as an Any? value, and delegates scopeForOwnerModule to rb.i_2.
 */
package Da

class K_2(
    val a: Ga.b_2,
    storageManager: rb.l_2,
    b: (Any?) -> Any?
) {
    val b: Any? = b
    private val scopeForOwnerModule by rb.i_2(storageManager, B0.b_2(this, 3), 0)

    companion object {
        @JvmField
        val d = M_2(5)
    }
}
