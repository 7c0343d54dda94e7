package app.lifecycle

/** An object its screen tells when it pauses and resumes. */
interface PauseResumeObserver {
    fun onPause()
    fun onResume()
}
