package app.storage

import app.logging.Log2
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Holds the app's one configured Json. Stored values and server answers are encoded and decoded
 * with it; a value that fails to encode or decode is logged and comes back as null.
 */
class LocalStore {
    private val json = Json { ignoreUnknownKeys = true }

    fun format(): Json = json

    inline fun <reified T> encode(value: T): String? = try {
        format().encodeToString<T>(value)
    } catch (e: Throwable) {
        Log2.logError("encode: $value", e, Log2.logger(this), true)
        null
    }

    inline fun <reified T> decode(text: String): T? = try {
        format().decodeFromString<T>(text)
    } catch (e: Throwable) {
        Log2.logError("decode: $text", e, Log2.logger(this), true)
        null
    }
}
