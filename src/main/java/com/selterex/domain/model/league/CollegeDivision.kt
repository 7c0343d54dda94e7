/*
 * College divisions, each with a key; JSON goes through CollegeDivisionSerializer, while
 * fromDatabase maps stored strings back through the databaseValue extension.
 */
package com.selterex.domain.model.league

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * College divisions; unrecognized values deserialize to [Unknown].
 */
@Serializable(with = CollegeDivisionSerializer::class)
enum class CollegeDivision(val key: String) {
    @SerialName("fbs") FBS("fbs"),
    @SerialName("fcs") FCS("fcs"),
    @SerialName("d1") D1("d1"),
    @SerialName("d2") D2("d2"),
    Unknown("");

    companion object {
        /**
         * Returns null rather than Unknown when the input is null or matches no entry.
         */
        fun fromDatabase(databaseValue: String?) =
            entries.firstOrNull { it.databaseValue == databaseValue }
    }
}
