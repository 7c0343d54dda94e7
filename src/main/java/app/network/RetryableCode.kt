package app.network

/** Worth another attempt: a timeout (408), too many requests (429) or a server error (5xx). */
fun isRetryableCode(code: Int): Boolean = code == 408 || code == 429 || code in 500..599
