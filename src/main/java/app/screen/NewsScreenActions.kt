package app.screen

import app.lifecycle.PauseResumeObserver

/** What the news screen tells its view model as it pauses and resumes. */
interface NewsScreenActions : PauseResumeObserver
