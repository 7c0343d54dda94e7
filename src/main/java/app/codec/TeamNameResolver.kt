package app.codec

/** Finds teams by id for games and notifications; the graph hands out the TeamRepository. */
typealias TeamNameResolver = TeamRepository
