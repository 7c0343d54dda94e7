/*
 * Initialization state that holds the throwable that made initialization fail.
 */
package app.startup

data class Failed(val throwable: Throwable) : InitializationState
