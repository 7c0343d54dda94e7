package app.tabs

/** One tab of a pager's tab row. */
interface TabItem {
    val label: String

    fun tabLabel(): String = label
}
