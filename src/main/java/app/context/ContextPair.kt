/*
 * Pairs a cache key with Params under a KeyEquivalence owner, so keys compare by the owner's rule
 * rather than by their own equals.
 */
package app.context

import app.equivalence.KeyEquivalence
import app.key.CacheKey
import app.params.Params

class ContextPair(
    val key: CacheKey,
    val context: Params,
    val owner: KeyEquivalence,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContextPair) return false
        val otherOwner = other.owner
        val thisOwner = this.owner
        if (thisOwner != otherOwner) return false
        if (!owner.areEquivalent(key, other.key)) return false
        if (context != other.context) return false
        return true
    }

    override fun hashCode(): Int {
        val o = owner
        // Uses owner.hash(key) rather than key.hashCode, matching equals, which compares keys
        // through areEquivalent.
        return context.hashCode() + (owner.hash(key) + (o.hashCode() * 31)) * 31
    }
}
