/*
 * Saves the state of a suspended PushTokenRepository.updateToken call (a token string plus the
 * resumed result and label) and hands itself back to updateToken on resume.
 */
package app.codec;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenContinuation extends ContinuationImpl {
    public String token;
    public Object result;
    public int label;
    public final PushTokenRepository repository;

    public TokenContinuation(PushTokenRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on every resume from here.
        return this.repository.updateToken(null, this);
    }
}
