/*
 * Serializer for VenueType built on EnumIgnoreUnknownSerializer, given every entry and,
 * separately, Unknown.
 */
package com.selterex.domain.model.game

import com.selterex.domain.response.EnumIgnoreUnknownSerializer

object VenueTypeSerializer : EnumIgnoreUnknownSerializer<VenueType>(
    VenueType.entries,
    VenueType.Unknown,
)
