/*
 * Serializer for VenueSurface built on EnumIgnoreUnknownSerializer, given every entry and,
 * separately, Unknown.
 */
package com.selterex.domain.model.game

import com.selterex.domain.response.EnumIgnoreUnknownSerializer

object VenueSurfaceSerializer : EnumIgnoreUnknownSerializer<VenueSurface>(
    VenueSurface.entries,
    VenueSurface.Unknown,
)
