package app.support

import kotlinx.collections.immutable.ImmutableList

/** The rows of a list screen, of mixed item kinds. */
typealias ItemList = ImmutableList<Any>
