package app.api;

import kotlinx.coroutines.CoroutineDispatcher;

/** A holder of the API whose calls run on {@link #getDispatcher()}; Kotlin callers read it as {@code dispatcher}. */
public interface ApiProvider {
    CoroutineDispatcher getDispatcher();
}
