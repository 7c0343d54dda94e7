package com.selterex.domain.model.config

/** The analytics session's id. */
@JvmInline
value class SessionId(val value: String)
