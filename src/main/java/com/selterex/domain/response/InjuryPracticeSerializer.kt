package com.selterex.domain.response

/**
 * Passes every entry, so new constants need no change here.
 */
object InjuryPracticeSerializer : EnumIgnoreUnknownSerializer<InjuryPractice>(
    enumValues = InjuryPractice.entries,
    unknown = InjuryPractice.Unknown,
)
