/*
 * Wraps an optional upstream source and a buffered source behind a closed flag guarded by a lock.
 * After close, getBody and source throw IllegalStateException, while getBufferedSource still
 * returns its source.
 */
package image.decode

import app.scores.ui.ScreenComponentsKt

class ImageSource(private val upstream: Dc.j?, private val bufferedSource: Dc.o_2, override val metadata: ScreenComponentsKt) : SourceProvider {
    private var closed = false
    private val lock = Any()

    override fun close() { synchronized(lock) { closed = true; try { upstream?.close() } catch (e: RuntimeException) { throw e } catch (e: Exception) {} } }
    override fun getBufferedSource(): Dc.o_2 { return bufferedSource }
    override fun getBody(): Dc.A_2? { synchronized(lock) { if (closed) throw IllegalStateException("closed"); return null } }
    /**
     * A null upstream makes this throw NullPointerException even while the source is open.
     */
    override fun source(): Dc.j { synchronized(lock) { if (closed) throw IllegalStateException("closed"); return upstream ?: throw NullPointerException() } }
}
