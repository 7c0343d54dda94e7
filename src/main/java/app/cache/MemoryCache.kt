package app.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Values kept in memory by key for as long as the process lives; the repositories put what they
 * load here before asking the database or the network.
 */
class MemoryCache<K : Any, V : Any> {
    private val values = ConcurrentHashMap<K, V>()

    fun get(key: K): V? = values[key]

    fun put(key: K, value: V) {
        values[key] = value
    }
}
