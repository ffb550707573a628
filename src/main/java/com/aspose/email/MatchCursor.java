/*
 * Read-only view of whichever MatchEntry the shared MatchState currently points at. Each accessor
 * indexes state.entries with state.entryIndex at call time instead of caching the entry, so
 * answers move with EntryIterator.advance. Calls are only valid while entryIndex lies inside the
 * entries array, that is, after advance has returned true. getStartCursor and getEndCursor hand
 * out cursors over the same state for the entry's left and right spans. Copies share the state
 * reference, and equality compares the states.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class MatchCursor extends Struct {
    
    private MatchState state;
    
    public MatchCursor() {
    }
    
    MatchCursor(MatchState state) {
        this.state = state;
    }
    
    /**
     * Uses the entry's own flag test, not MatchState.isStartAnchored, which reads the state-level
     * flags instead.
     */
    boolean isStartAnchored() {
        return state.entries[state.entryIndex].isStartAnchored();
    }
    
    boolean isEndAnchored() {
        return state.entries[state.entryIndex].isEndAnchored();
    }
    
    boolean isNegated() {
        return state.entries[state.entryIndex].isNegated();
    }
    
    int getOffset() {
        return state.entries[state.entryIndex].offset;
    }
    
    boolean hasNoLeftSpan() {
        return state.entries[state.entryIndex].leftSpan.isEmpty();
    }
    
    /**
     * The returned cursor also looks the entry up lazily, so its writeTo acts on whatever entry is
     * current when it runs, not when it was created.
     */
    MatchState.EntryStartCursor getStartCursor() {
        return new MatchState.EntryStartCursor(state);
    }
    
    boolean hasNoRightSpan() {
        return state.entries[state.entryIndex].rightSpan.isEmpty();
    }
    
    MatchState.EntryCursor getEndCursor() {
        return new MatchState.EntryCursor(state);
    }
    
    public void copyInto(MatchCursor target) {
        target.state = this.state;
    }
    
    public MatchCursor copy() {
        MatchCursor target = new MatchCursor();
        copyInto(target);
        return target;
    }
    
    @Override
    public Object clone() {
        return copy();
    }
    
    private boolean sameAs(MatchCursor value) {
        return ObjectHelper.areEqual(value.state, this.state);
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((state == null) ? 0 : state.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        
        if (!(obj instanceof MatchCursor))
            return false;
        
        return sameAs((MatchCursor)obj);
    }
    
    @Override
    public Object Clone() {
        return copy();
    }
    
    @Override
    public void CloneTo(Object target) {
        copyInto((MatchCursor)target);
    }
}
