/*
 * Store enum resolved from a build flavor name.
 */
package com.selterex.domain.model.league

enum class Store {
    Google,
    Samsung;

    companion object {
        /**
         * Compares lowercased names, so a null or unmatched flavor throws RuntimeException.
         */
        fun fromFlavor(flavor: String?): Store =
            entries.firstOrNull { it.name.lowercase() == flavor?.lowercase() }
                ?: throw RuntimeException("Can't find Store for flavor: $flavor")
    }
}
