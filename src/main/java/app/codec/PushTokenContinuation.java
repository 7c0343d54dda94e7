/*
 * Resumes PushTokenRepository.getToken with itself and turns a finished String answer into a
 * PushToken.
 */
package app.codec;

import com.selterex.domain.model.push.PushToken;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PushTokenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PushTokenRepository repository;

    public PushTokenContinuation(PushTokenRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object a = this.repository.getToken(this);
        // The suspension marker is handed up unchanged, so the caller suspends too and this object
        // is resumed later.
        if (a == CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = a;
        } else {
            String str = (String) a;
            // A null token stays null; any other string is wrapped by PushToken.box_impl.
            if (str != null) {
                result = PushToken.box_impl(str);
            } else {
                result = null;
            }
        }
        return result;
    }
}
