/*
 * Wraps a single label so it can be listed as a TorbeLiaItem.
 */
package app.torbelia

public data class Header(
    public val label: String,
) : TorbeLiaItem
