/*
 * Exposes a response body's j source, closing that source when closed.
 */
package app.network

import Dc.j
import java.io.IOException

data class SourceResponseBody(val source: j) : AutoCloseable {

    @Throws(IOException::class)
    override fun close() = source.close()
}
