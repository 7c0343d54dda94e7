package app.paging;

import java.util.Iterator;
import java.util.Map;

import Sb.a_2;

// Continuation state for Headshot.load(); invokeSuspend re-enters load() with the resume bit set on the label.
public final class PagingResumeState extends ea.c_2 {
    public final Headshot owner;
    /**
     * These fields keep load()'s locals across a suspension.
     */
    public Map sourceMap;
    public Iterator iterator;
    public InfoRow infoRow;
    public a_2 syncState;
    public Map targetMap;
    public Object pending;
    public Object result;
    public int label;

    public PagingResumeState(Headshot headshot, ea.c_2 completion) {
        super(completion);
        this.owner = headshot;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return owner.load(this);
    }
}
