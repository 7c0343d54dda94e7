package app.database;

import android.database.Cursor;

import client.ApiClient;

import java.util.List;

/**
 * Continuation passed to readRows; its fields persist across suspensions because the same instance
 * is handed back each time.
 */
public final class CursorQueryContinuation extends ea.c_2 {
    public Cursor cursor;
    public List rows;
    public String text;
    public Object result;
    public int label;
    public final ApiClient apiClient;

    public CursorQueryContinuation(ApiClient apiClient, ea.c_2 continuation) {
        super(continuation);
        this.apiClient = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.apiClient.readRows(null, this);
    }
}
