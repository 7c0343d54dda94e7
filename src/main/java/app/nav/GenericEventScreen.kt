/*
 * Navigation route whose key is the event string it was built with.
 */
package app.nav

data class Generic(val event: String) : NavRoute(event)
