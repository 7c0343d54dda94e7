/*
 * Wraps header lists by name; contentType reads the last value stored under lowercase
 * "content-type".
 */
package app.network

import java.util.Locale

data class NetworkHeaders(val data: Map<String?, List<String>>) {

    val contentType: String? get() = data["Content-Type".lowercase(Locale.ROOT)]?.lastOrNull()

    companion object {
        val EMPTY = NetworkHeaders(mapOf())
    }
}
