/*
 * Keeps an untyped map whose entries are either header lists copied from NetworkHeaders or i_2
 * values created per j id and removed singly or by workSpecId.
 */
package app.network

import app.support.i_2
import m4.j
import java.util.Locale

// Holds either tokens keyed by id or header values keyed by lowercase header name.
class RequestStore {
    val entries: MutableMap<Any?, Any?> = mutableMapOf()

    constructor(headers: NetworkHeaders) {
        this.entries.putAll(headers.data.entries.associate { (key, value) -> key to value.toMutableList() })
    }

    constructor()

    fun getOrCreate(id: j): i_2 = entries.getOrPut(id) {
        i_2(id)
    } as i_2

    fun remove(id: j): i_2? {
        return entries.remove(id) as i_2?
    }

    @Suppress("UNCHECKED_CAST")
    fun removeByWorkSpecId(workSpecId: String): List<i_2> {
        // Matches keys whose a field equals workSpecId; filterKeys builds a separate map, so the
        // removal loop does not change the map it iterates.
        val toRemove = entries.filterKeys { (it as j).a == workSpecId }
        for (key in toRemove.keys) {
            entries.remove(key)
        }

        return toRemove.values.toList() as List<i_2>
    }

    fun setCacheControl(value: String) {
        entries["Cache-Control".lowercase(Locale.ROOT)] = arrayListOf(value)
    }

}
