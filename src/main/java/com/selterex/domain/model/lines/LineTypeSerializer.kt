/*
 * Hands every LineType entry and LineType.Unknown to the shared enum serializer.
 */
package com.selterex.domain.model.lines

import com.selterex.domain.response.EnumIgnoreUnknownSerializer

object LineTypeSerializer: EnumIgnoreUnknownSerializer<LineType>(
    LineType.entries, LineType.Unknown
)
