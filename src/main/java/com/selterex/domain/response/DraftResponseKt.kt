package com.selterex.domain.response

import java.time.LocalDateTime

val DraftResponse.firstRoundAvailable: Int
    get() {
        // Index of the first round not yet started, or the round count if all have started
        var i = 0
        while (i < rounds.size) {
            if (!rounds[i].isBefore(LocalDateTime.now())) {
                break
            }
            i++
        }
        // 1-based: with three rounds all started this returns 4, and with none started it returns
        // 1.
        return i + 1
    }

val DraftResponse.lastRoundAvailable: Int
    get() {
        return rounds.count {
            it.isBefore(LocalDateTime.now())
        }
    }
