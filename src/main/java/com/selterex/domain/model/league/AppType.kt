/*
 * App types; analyticsValue lowercases each name, so Basic yields "basic".
 */
package com.selterex.domain.model.league

enum class AppType {
    Basic;
}

val AppType.analyticsValue get() = name.lowercase()
