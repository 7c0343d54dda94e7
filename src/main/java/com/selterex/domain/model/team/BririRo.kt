package com.selterex.domain.model.team

import app.ui.themed.ThemedButtonBarState
import kotlin.enums.EnumEntries

/**
 * Carries the stat-leaders bar state; subDivisionOptions may be null.
 */
data class BririRo(
    val themedButtonBarState: ThemedButtonBarState<*>,
    val refreshing: Boolean,
    val includeBorder: Boolean,
    val subDivisionOptions: EnumEntries<*>?,
) : TeamUpdate
