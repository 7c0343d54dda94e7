package app.ui.games

import app.dispatch.KeyStore

// True for keys the store does not hold; both modes apply the same check.
class KeyAbsentPredicate(val source: KeyStore, val mode: Int) : (String) -> Boolean {
    override fun invoke(key: String): Boolean =
        when (mode) {
            // mode does not change the result. keys() is fetched again on every call.
            0 -> !source.keys().contains(key)
            else -> !source.keys().contains(key)
        }
}
