package com.selterex.domain.model.stats

import serializers.HomeAwayStringsSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single column in a linescore row.
 *
 * @param rowType "l" = label column, "s" = bold column
 */
@Serializable
data class LinescoreColumn(
    @SerialName("l") val label: String? = null,
    @SerialName("v") val values: HomeAwayStrings? = null,
    @SerialName("rt") val rowType: String? = null,
) {
    /**
     * A null or unrecognised rowType is neither label nor bold.
     */
    val isLabel get() = rowType == ROW_TYPE_LABEL
    val isBold get() = rowType == ROW_TYPE_BOLD

    companion object {
        /**
         * These must match the raw "rt" codes from the payload.
         */
        private const val ROW_TYPE_LABEL = "l"
        private const val ROW_TYPE_BOLD = "s"
    }
}
