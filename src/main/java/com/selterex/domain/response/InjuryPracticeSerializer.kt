package com.selterex.domain.response

/**
 * Serializes InjuryPractice through EnumIgnoreUnknownSerializer, passing all entries and Unknown
 * as the default value.
 */
object InjuryPracticeSerializer : EnumIgnoreUnknownSerializer<InjuryPractice>(
    values = InjuryPractice.entries,
    defaultValue = InjuryPractice.Unknown,
)
