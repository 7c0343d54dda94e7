/*
 * Holds one session identifier string, with data-class equality and copying.
 */
package app.paging

data class SessionDetails(
    val sessionId: String,
)
