/*
 * Read-only view of the Segment at the shared MatchState's segmentIndex. The index is read at
 * every call, so answers follow SegmentIterator.advance, and calls are valid only while
 * segmentIndex lies within segments. It exposes the optional flag, the order, whether the start
 * and end spans are empty, and the min and max counts. It also hands out a KeyCursor and a
 * ValueCursor over the same state for the start and end spans. Copies share the MatchState, and
 * equality compares it.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class SegmentCursor extends Struct {
    
    private MatchState matcher;
    
    public SegmentCursor() {
    }
    
    SegmentCursor(MatchState matcher) {
        this.matcher = matcher;
    }
    
    boolean isOptional() {
        return matcher.segments[matcher.segmentIndex].isOptional();
    }
    
    short getOrder() {
        return matcher.segments[matcher.segmentIndex].order;
    }
    
    boolean hasNoStartSpan() {
        return matcher.segments[matcher.segmentIndex].startSpan.isEmpty();
    }
    
    MatchState.KeyCursor getStartCursor() {
        return new MatchState.KeyCursor(matcher);
    }
    
    boolean hasNoEndSpan() {
        return matcher.segments[matcher.segmentIndex].endSpan.isEmpty();
    }
    
    /**
     * The ValueCursor, like the KeyCursor from getStartCursor, looks up the segment when it is
     * used, not when it is created.
     */
    MatchState.ValueCursor getEndCursor() {
        return new MatchState.ValueCursor(matcher);
    }
    
    byte getMinCount() {
        return matcher.segments[matcher.segmentIndex].minCount;
    }
    
    // True when this segment and the following one (if any) both have a zero max count.
    boolean isTerminal() {
        if ((matcher.segments[matcher.segmentIndex].maxCount != 0))
            return false;
        
        // With segmentEnd 5, index 4 has no next segment, so a zero maxCount alone returns true;
        // at index 2 the result depends on segments[3].maxCount.
        if ((matcher.segmentEnd != matcher.segmentIndex + 1))
            return matcher.segments[matcher.segmentIndex + 1].maxCount == 0;
        
        return true;
    }
    
    byte getMaxCount() {
        return matcher.segments[matcher.segmentIndex].maxCount;
    }
    
    public void copyInto(SegmentCursor target) {
        target.matcher = this.matcher;
    }
    
    public SegmentCursor copy() {
        SegmentCursor target = new SegmentCursor();
        copyInto(target);
        return target;
    }
    
    @Override
    public Object clone() {
        return copy();
    }
    
    private boolean sameAs(SegmentCursor value) {
        return ObjectHelper.areEqual(value.matcher, this.matcher);
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((matcher == null) ? 0 : matcher.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        
        if (!(obj instanceof SegmentCursor))
            return false;
        
        return sameAs((SegmentCursor)obj);
    }
    
    @Override
    public Object Clone() {
        return copy();
    }
    
    @Override
    public void CloneTo(Object target) {
        copyInto((SegmentCursor)target);
    }
}
