/*
 * Wraps a push token string in an inline value class.
 */
package com.selterex.domain.model.push

@JvmInline
value class PushToken(val value: String)
