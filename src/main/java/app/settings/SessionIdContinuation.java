/*
 * Resumes a paused SessionTracker.createSessionId call and turns its raw string result into a
 * SessionId object.
 */
package app.settings;

import com.selterex.domain.model.config.SessionId;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionIdContinuation extends ContinuationImpl {
    public int state;
    public final SessionTracker owner;
    public Object result;
    /**
     * id is not touched in this class.
     */
    public String id;

    public SessionIdContinuation(SessionTracker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= 0x80000000;
        Object sessionId = this.owner.createSessionId(this);
        // A suspension marker passes straight up unchanged; only a finished String is wrapped by
        // box_impl.
        if(sessionId == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return sessionId;
        }

        return SessionId.box_impl((String) sessionId);
    }
}
