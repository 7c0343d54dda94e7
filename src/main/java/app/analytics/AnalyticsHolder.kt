package app.analytics

import L5.g_2
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {
  @Volatile
  private var instance: FirebaseAnalytics? = null
  private val lock = Any()

  fun getInstance(): FirebaseAnalytics {
    if (instance == null) {
      synchronized(lock) {
        // Rechecked under the lock so two threads passing the first check create only one
        // instance.
        if (instance == null) {
          val app = g_2.c()
          app.a()
          instance = FirebaseAnalytics.getInstance(app.a)
        }
      }
    }
    return instance!!
  }
}
