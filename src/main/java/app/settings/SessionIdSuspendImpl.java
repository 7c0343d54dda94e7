/*
 * Continuation that re-enters SessionTracker.getSessionId on resume and converts its plain result
 * into a SessionId.
 */
package app.settings;

import com.selterex.domain.model.config.SessionId;

public final class SessionIdSuspendImpl extends ea.c_2 {
    public Object result;
    public int label;
    public final SessionTracker source;

    public SessionIdSuspendImpl(SessionTracker source, ea.c_2 completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object sessionId = source.getSessionId(this);
        // The suspension marker is returned unboxed. Otherwise the value must be a String, or the
        // cast throws, before SessionId.box_impl wraps it.
        if (sessionId == da.a_2.COROUTINE_SUSPENDED) {
            return sessionId;
        }
        return SessionId.box_impl((String) sessionId);
    }
}
