package app.attribution

/** The graph's name for the Firebase Analytics listener (it also fetches the push token). */
typealias FirebaseAttribution = messaging.AnalyticsEventTracker
