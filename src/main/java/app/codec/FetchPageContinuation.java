/*
 * Keeps the resume value and step state for the static LegendRepository.fetchLegend, and re-enters
 * it with the owner and itself once resumed.
 */
package app.codec;

import app.database.GameStore;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPageContinuation extends ContinuationImpl {
    /**
     * savedValue, cursor and key are public slots this class never writes, so their values stay on
     * the object between re-entries.
     */
    public Object savedValue;
    public String cursor;
    public GameStore key;
    public final LegendRepository owner;
    public int state;
    public Object value;

    public FetchPageContinuation(LegendRepository legendRepository, Continuation continuation) {
        super(continuation);
        this.owner = legendRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unlike the other continuations here, the resume value is stored in value rather than
        // result.
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return LegendRepository.fetchLegend(this.owner, 0, this);
    }
}
