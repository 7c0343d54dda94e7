package app.team;

import app.ranking.RankingCollector;

// Continuation state for RankingCollector.emit(); invokeSuspend re-enters emit() with the resume bit set on the label.
public final class DelegatedContinuation extends ea.c_2 {
    public final RankingCollector collector;
    public Object result;
    public int label;

    public DelegatedContinuation(RankingCollector rankingCollector, ca.c_2 completion) {
        super(completion);
        this.collector = rankingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null for the value, so anything emit() needs after resuming must come
        // from this object.
        return this.collector.emit(null, this);
    }
}
