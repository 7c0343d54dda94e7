/*
 * Lazily builds one shared FirebaseAnalytics from the default FirebaseApp's application context.
 */
package app.analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {
  @Volatile
  private var instance: FirebaseAnalytics? = null
  private val lock = Any()

  fun getInstance(): FirebaseAnalytics {
    if (instance == null) {
      synchronized(lock) {
        // The second check, made under the lock, keeps two racing threads from each creating an
        // instance.
        if (instance == null) {
          val app = FirebaseApp.getInstance()
          app.applicationContext
          instance = FirebaseAnalytics.getInstance(app.applicationContext)
        }
      }
    }
    return instance!!
  }
}
