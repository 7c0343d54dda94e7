package app.tabs

/** One tab of a pager's tab row. */
interface TabItem {
    fun tabLabel(): String
}
