/*
 * Abstracts fetching a push token as a suspending call that may yield null.
 */
package com.selterex.domain.model.push

interface PushTokenProvider {
    suspend fun fetchPushToken(): String?
}
