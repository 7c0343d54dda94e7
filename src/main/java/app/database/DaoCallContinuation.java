package app.database;

import client.ApiClient;

/**
 * Continuation for ApiClient.load; value keeps the resumed result and the same instance is passed
 * back on re-entry.
 */
public final class DaoCallContinuation extends ea.c_2 {
    public Object value;
    public int label;
    public final ApiClient apiClient;

    public DaoCallContinuation(ApiClient apiClient, ea.c_2 continuation) {
        super(continuation);
        this.apiClient = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return ApiClient.load(this.apiClient, null, this);
    }
}
