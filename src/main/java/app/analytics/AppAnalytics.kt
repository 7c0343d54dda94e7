package app.analytics

/** The graph's name for the analytics observer that queues ad revenue for upload. */
typealias AppAnalytics = analytics.AnalyticsObserver
