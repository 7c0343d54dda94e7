/*
 * Sport serializer built from all entries, using Unknown as default.
 */
package com.selterex.domain.model.league

import com.selterex.domain.response.EnumIgnoreUnknownSerializer

object SportSerializer : EnumIgnoreUnknownSerializer<Sport>(values = Sport.entries, defaultValue = Sport.Unknown)
