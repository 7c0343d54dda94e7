/*
 * Sport enum whose serial names match the database strings in SportKt, plus Unknown.
 */
package com.selterex.domain.model.league

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialization goes through SportSerializer, which is built with Unknown as its default value.
 */
@Serializable(with = SportSerializer::class)
enum class Sport {
    @SerialName("football")
    Football,

    @SerialName("baseball")
    Baseball,

    @SerialName("basketball")
    Basketball,

    @SerialName("hockey")
    Hockey,

    /** Fallback for unrecognized sport values */
    Unknown;

    companion object {
        /**
         * Compares against the databaseValue extension; a string with no match makes first throw
         * NoSuchElementException.
         */
        fun fromDatabase(databaseValue: String): Sport = Sport.entries.first { it.databaseValue == databaseValue }
    }
}
