/*
 * Looks up entries by the v they hold as Ga.E_2: b is true when none equals fqName, a copies
 * matches into list, and j returns the distinct v values that D_2 mode 0 accepts.
 */
package Da

import bb.FqName
import bb.Name

class E_2(
    val a: ArrayList<C_2>
) : F_2 {
    override fun b(fqName: FqName): Boolean = a.none { (it as Ga.E_2).v == fqName }

    override fun a(fqName: FqName, list: ArrayList<C_2>) {
        a.filterTo(list) { (it as Ga.E_2).v == fqName }
    }

    override fun j(fqName: FqName, nameFilter: (Name) -> Boolean): Collection<Any?> =
        a.asSequence().map(r_2.c).filter(D_2(fqName, 0)).toSet()
}
