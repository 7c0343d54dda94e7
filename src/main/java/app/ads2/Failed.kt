/*
 * An ad event carrying a text reason for a failure.
 */
package app.ads2

data class Failed(val reason: String) : AdEvent
