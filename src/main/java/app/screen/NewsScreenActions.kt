package app.screen

/** What the news screen tells its view model as it pauses and resumes. */
interface NewsScreenActions {
    fun onPause()
    fun onResume()
}
