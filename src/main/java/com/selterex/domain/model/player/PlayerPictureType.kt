/*
 * Picture variants, each carrying the key used as the URL's final path segment.
 */
package com.selterex.domain.model.player

enum class PlayerPictureType(val key: String) {

    Regular("R"),
    PlayerDetailScreen("D"),
}
