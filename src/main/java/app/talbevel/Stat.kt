/*
 * One label and value pair, drawn as a small column in the header.
 */
package app.talbevel

data class Stat(val label: String, val stat: String)
