/*
 * Saves a newly issued push token through pushTokenRepository.
 */
package app.notifications

import com.selterex.app.notification.SportsMessagingService

suspend fun SportsMessagingService.registerPushToken(token: String) {
    pushTokenRepository.saveToken(token)
}
