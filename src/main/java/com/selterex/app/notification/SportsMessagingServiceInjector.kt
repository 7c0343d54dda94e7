/*
 * Fills SportsMessagingService's injected fields from the ServiceModule's providers, one get() per
 * field, plus a dispatcher taken from DispatcherModule.
 */
package com.selterex.app.notification

import app.coroutines.DispatcherModule
import app.di.ServiceModule

/** Hilt's members injection of SportsMessagingService: its @Inject fields, from the graph. */
fun ServiceModule.injectSportsMessagingService(service: SportsMessagingService) {
    // Field and provider names differ in places; for example, messaging takes connectivityNotifier
    // and resources takes scheduleTextFormatter.
    service.pushNotificationServiceProvider = teamNotifier.get()
    service.gameRepository = gameRepository.get()
    service.teamRepository = teamRepository.get()
    service.pushTokenRepository = pushTokenRepository.get()
    service.messaging = connectivityNotifier.get()
    service.resources = scheduleTextFormatter.get()
    service.appConfig = appConfig.get()
    service.alarmNotifier = alarmNotifier.get()
    service.backgroundScope = backgroundScope.get()
    // The dispatcher comes from DispatcherModule directly, not from a provider of the module.
    service.backgroundDispatcher = DispatcherModule.provideDispatcher()
}
