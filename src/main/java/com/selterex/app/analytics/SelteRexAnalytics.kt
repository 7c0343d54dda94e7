package com.selterex.app.analytics

/** MainActivity's name for the analytics observer it adds to its lifecycle. */
typealias SelteRexAnalytics = analytics.AnalyticsObserver
