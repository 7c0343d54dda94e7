package com.selterex.domain.model.league

import com.selterex.domain.response.EnumIgnoreUnknownSerializer

/**
 * Passes all CollegeDivision entries, with Unknown as defaultValue, to
 * EnumIgnoreUnknownSerializer.
 */
object CollegeDivisionSerializer : EnumIgnoreUnknownSerializer<CollegeDivision>(
    values = CollegeDivision.entries,
    defaultValue = CollegeDivision.Unknown,
)
