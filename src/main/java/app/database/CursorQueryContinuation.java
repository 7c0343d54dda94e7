package app.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import android.database.Cursor;

import java.util.List;

/**
 * Continuation passed to readGames; its fields persist across suspensions because the same instance
 * is handed back each time.
 */
public final class CursorQueryContinuation extends ContinuationImpl {
    public Cursor cursor;
    public List rows;
    public String text;
    public Object result;
    public int label;
    public final ApiClient apiClient;

    public CursorQueryContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.apiClient = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.apiClient.readGames(null, this);
    }
}
