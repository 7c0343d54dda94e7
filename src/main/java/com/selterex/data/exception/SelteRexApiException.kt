package com.selterex.data.exception

/**
 * The backend gave no usable answer.
 */
class SelteRexApiException(message: String) : Exception(message)
