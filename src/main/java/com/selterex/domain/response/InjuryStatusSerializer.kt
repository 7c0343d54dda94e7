package com.selterex.domain.response

/**
 * Serializes InjuryStatus through EnumIgnoreUnknownSerializer, passing all entries and Unknown as
 * the default value.
 */
object InjuryStatusSerializer : EnumIgnoreUnknownSerializer<InjuryStatus>(
    values = InjuryStatus.entries,
    defaultValue = InjuryStatus.Unknown,
)
