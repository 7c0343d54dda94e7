package app.network

import q4.i_2

// The body is never set, so it always stays null.
data class NetworkRequest private constructor(
    val url: String,
    val method: String,
    val headers: NetworkHeaders,
    val body: Any?,
    val extras: i_2
) {
    /**
     * The primary constructor is private, so every request is built through this one.
     */
    constructor(
        url: String,
        method: String,
        headers: NetworkHeaders,
        extras: i_2
    ) : this(url, method, headers, null, extras)
}
