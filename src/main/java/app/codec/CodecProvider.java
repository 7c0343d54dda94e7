/*
 * Declares two getters, one for a CoroutineDispatcher and one for a coroutine Mutex.
 */
package app.codec;

public interface CodecProvider {
    kotlinx.coroutines.CoroutineDispatcher getSerializer();
    kotlinx.coroutines.sync.Mutex getSession();
}
