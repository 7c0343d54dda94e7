package app.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for ApiClient.getGameById; value keeps the resumed result and the same instance is
 * passed back on re-entry.
 */
public final class DaoCallContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final ApiClient apiClient;

    public DaoCallContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.apiClient = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.apiClient.getGameById(null, this);
    }
}
