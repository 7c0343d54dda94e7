package app.keys

import bb.c_2

// Equality and hashing depend on the key alone; the factory takes no part.
class KeyedHolder(val key: c_2, factory: () -> Any) {
    private val factory = factory

    /**
     * Holders with equal keys share a hash code, consistent with equals.
     */
    override fun hashCode(): Int = key.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A bare key is never equal to a holder.
        return when (other) {
            is KeyedHolder -> key == other.key
            else -> false
        }
    }
}
