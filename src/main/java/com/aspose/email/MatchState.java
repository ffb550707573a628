/*
 * Holds the working state for walking two tables over the chars buffer: MatchEntry records indexed
 * by entryIndex within [entryStart, entryEnd), and Segment records indexed by segmentIndex within
 * [segmentStart, segmentEnd). start resets both indexes to one before the first slot. The iterator
 * classes step them forward and copy each new record's span positions into shared Position
 * buffers. The cursor classes then read or rewrite the record at the current index through
 * writeSlot, readSlot, compareSlot, checkSlot and slotEquals. matchAt separately compares escaped
 * text in chars against a string, folding the chars side only.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.StructRegistry;
import com.aspose.email.system.Struct;

class MatchState extends EncoderState {
    
    /**
     * State-level bits: isStartAnchored needs bits 0 and 1 both set, isEndAnchored needs bits 1
     * and 2; start clears them.
     */
    short flags;
    
    /**
     * Current segment: -1 after start, and equal to segmentEnd once SegmentIterator.advance has
     * run past the last segment.
     */
    int segmentIndex;
    
    int segmentEnd;
    
    /**
     * Records read by SegmentCursor, KeyCursor and ValueCursor at segmentIndex.
     */
    Segment[] segments;
    
    int segmentStart;
    
    /**
     * Overwritten by SegmentIterator.advance with the current segment's start and end span
     * positions.
     */
    Position segmentStartBuffer = new Position();
    
    Position segmentEndBuffer = new Position();
    
    /**
     * Current entry. With entryStart 0 and entryEnd 0 after start, the first advance moves -1 to
     * 0, finds it equal to entryEnd and returns false.
     */
    int entryIndex;
    
    int entryEnd;
    
    int entryStart;
    
    short attributes;
    
    /**
     * Records read by MatchCursor, EntryStartCursor and EntryCursor at entryIndex.
     */
    MatchEntry[] entries;
    
    /**
     * Overwritten by EntryIterator.advance with the current entry's span positions;
     * EntryCursor.read passes endBuffer on to compareSlot.
     */
    Position startBuffer = new Position();
    
    Position endBuffer = new Position();
    
    /**
     * Decodes a backslash escape at p[0]: either up to six hex digits (with one
     * optional trailing whitespace character) or a single literal character.
     * The decoded character is stored in cp[0] and p[0] is advanced.
     */
    static boolean unescape(char[] buffer, int end, char[] cp, int[] p) {
        // A character other than a backslash leaves cp and p untouched and returns false, so the
        // caller steps past it itself.
        if ((cp[0] == '\\')) {
            p[0 ]+= 1;
            cp[0] = buffer[p[0]];
            long code = CharClass.codeOf(cp[0]);
            // Caps the hex run at six digits, and at end, so the lookahead read of buffer[p[0]]
            // stays in range when end is the last index.
            int ep = p[0] + 6;
            if (ep > end)
                ep = end;
            
            int value;
            if (CharClass.isHexDigit(code)) {
                value = 0;
                // Each digit shifts the value four bits left: digits 4 then 1 give (4<<4)|1 =
                // 0x41. The loop stops at the first non-hex character or when p reaches ep.
                do {
                    value = (value << 4) | CharClass.hexValue(cp[0]);
                    p[0] += 1;
                    cp[0] = buffer[p[0]];
                    code = CharClass.codeOf(cp[0]);
                }
                while (!((p[0] >= ep) || !CharClass.isHexDigit(code)));
                // Consuming the terminator means that in "\41 x" the space is not read as a
                // separate character: p ends on the x.
                if ((((cp[0] == ' ') || (cp[0] == '\t')) || (cp[0] == '\r') || (cp[0] == '\n') || (cp[0] == '\f')))
                    p[0] += 1;
                
                // The value is narrowed to a char, so digits beyond the low sixteen bits are
                // dropped.
                cp[0] = (char)value;
                return true;
            }
            
            // A printable non-hex character after the backslash stands for itself, and the
            // post-increment leaves p just past it. Control characters and DEL fall through to
            // false, with p still one past the backslash.
            if (((cp[0] >= ' ') && (cp[0] != 0x7f))) {
                cp[0] = buffer[p[0] ++];
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Compares str from position p onward against chars starting at index, decoding each backslash
     * escape as one character and folding it with CharClass.fold first. str is compared as given,
     * not folded. An empty tail (p at or past str.length()) returns true without reading chars.
     */
    @Override
    boolean matchAt(int index, String str, int p) {
        for (int i = p; (i < str.length()); i++) {
            char c = chars[index];
            char[] ch = {c};
            int[] ind = {(index)};
            // One-element arrays let unescape return both the decoded character and the moved
            // index; chars.length - 1 bounds its hex lookahead.
            boolean notEscaped = !unescape(chars, chars.length - 1, ch, ind);
            c = ch[0]; index = ind[0];
            // unescape leaves index unchanged for plain characters, so they are consumed one
            // position at a time here.
            if (notEscaped)
                index += 1;
            
            if (CharClass.fold(c) != str.charAt(i))
                return false;
        }
        
        return true;
    }
    
    /**
     * Puts both tables in the empty, before-first state: flags and bounds are cleared, and each
     * index is set one below its zero start so that an iterator's first advance targets position
     * 0. The entries and segments arrays themselves are left in place.
     */
    void start() {
        flags = 0;
        attributes = 0;
        entryEnd = 0;
        entryStart = 0;
        entryIndex = -1;
        segmentEnd = 0;
        segmentStart = 0;
        segmentIndex = -1;
    }
    
    boolean isStartAnchored() {
        return ((flags & 3) == 3);
    }
    
    boolean isEndAnchored() {
        return ((flags & 6) == 6);
    }
    
    EntryIterator getEntryIterator() {
        return new EntryIterator(this);
    }
    
    SegmentIterator getSegmentIterator() {
        return new SegmentIterator(this);
    }
    
    byte getByte() {
        return super.getByteValue();
    }
    
    /**
     * One entry record: an offset, a kind byte, two bit sets and left and right spans. copyInto
     * copies each Chunk into the target's own Chunk instances, so the copy does not share span
     * objects with the original.
     */
    static class MatchEntry extends Struct {
        static {
            StructRegistry.register(MatchEntry.class, new StructFactory() {
                public MatchEntry newInstance() {
                    return new MatchEntry();
                }
        
                @Override
                public Object create() {
                    return newInstance();
                }
            });
        }
        
        int offset;
        
        byte kind;
        
        short flags;
        
        short mask;
        
        Chunk leftSpan = new Chunk();
        
        Chunk rightSpan = new Chunk();
        
        public MatchEntry() {
        }
        
        /**
         * Bits 0 and 1 of flags must both be set; bit 7 is the negation bit, handled separately by
         * isNegated and setNegated.
         */
        boolean isStartAnchored() {
            return ((flags & 3) == 3);
        }
        
        /**
         * Reads mask rather than flags, and requires bits 1 and 2 both set.
         */
        boolean isEndAnchored() {
            return ((mask & 6) == 6);
        }
        
        boolean isNegated() {
            return ((flags & 128) == 128);
        }
        
        boolean hasLeftSpan() {
            return leftSpan.start != leftSpan.end;
        }
        
        /**
         * Sets or clears bit 7 and keeps bits 0 to 6. Clearing masks with 127, which also drops
         * any bits above 7.
         */
        void setNegated(boolean value) {
            flags = value ? ((short)(flags | 128)) : ((short)(flags & 127));
        }
        
        public void copyInto(MatchEntry target) {
            target.offset = this.offset;
            target.kind = this.kind;
            target.flags = this.flags;
            target.mask = this.mask;
            this.leftSpan.copyTo(target.leftSpan);
            this.rightSpan.copyTo(target.rightSpan);
        }
        
        public MatchEntry copy() {
            MatchEntry target = new MatchEntry();
            copyInto(target);
            return target;
        }
        
        @Override
        public Object clone() {
            return copy();
        }
        
        private boolean sameAs(MatchEntry value) {
            return (value.offset == this.offset) && 
                    (value.kind == this.kind) && 
                    (value.flags == this.flags) && 
                    (value.mask == this.mask) && 
                    ObjectHelper.areEqual(value.leftSpan, this.leftSpan) && 
                    ObjectHelper.areEqual(value.rightSpan, this.rightSpan);
        }
        
        /**
         * Mixes the same six fields that sameAs compares, so equal entries hash alike.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((leftSpan == null) ? 0 : leftSpan.hashCode());
            result = prime * result + offset;
            result = prime * result + flags;
            result = prime * result + mask;
            result = prime * result + kind;
            result = prime * result + ((rightSpan == null) ? 0 : rightSpan.hashCode());
            return result;
        }
        
        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            
            if (!(obj instanceof MatchEntry))
                return false;
            
            return sameAs((MatchEntry)obj);
        }
        
        @Override
        public Object Clone() {
            return copy();
        }
        
        @Override
        public void CloneTo(Object target) {
            copyInto((MatchEntry)target);
        }
    }
    
    /**
     * Steps MatchState.entryIndex through [entryStart, entryEnd) by changing the shared state.
     * Every iterator and cursor over the same MatchState therefore sees the same position.
     */
    static class EntryIterator extends Struct {
        
        private MatchState matcher;
        
        public EntryIterator() {
        }
        
        EntryIterator(MatchState matcher) {
            this.matcher = matcher;
        }
        
        /**
         * Counts entries in the range whose negation bit is clear; the result does not depend on
         * the current index.
         */
        int countNonNegated() {
            int count = 0;
            for (int i = matcher.entryStart; (i < matcher.entryEnd); i++) {
                if (!matcher.entries[i].isNegated())
                    count++;
                
            }
            
            return count;
        }
        
        MatchCursor getCursor() {
            return new MatchCursor(matcher);
        }
        
        /**
         * Once entryIndex equals entryEnd it stays there and each further call returns false. With
         * entryStart 2 and entryEnd 4 after reset, index 1 becomes 2 (true), then 3 (true), then 4
         * (false).
         */
        boolean advance() {
            if (matcher.entryIndex != matcher.entryEnd) {
                matcher.entryIndex++;
                if (matcher.entryIndex != matcher.entryEnd) {
                    // Loads the new entry's span positions into the shared buffers; at the end
                    // this is skipped, so entries[entryEnd] is never read.
                    matcher.startBuffer.set(matcher.entries[matcher.entryIndex].leftSpan.getPosition());
                    matcher.endBuffer.set(matcher.entries[matcher.entryIndex].rightSpan.getPosition());
                }
            }
            
            return matcher.entryIndex != matcher.entryEnd;
        }
        
        /**
         * Rewinds to one before entryStart so the next advance yields the first entry; unlike
         * start, it keeps the bounds and flags.
         */
        void reset() {
            matcher.entryIndex = matcher.entryStart - 1;
        }
        
        /**
         * Returns this same object, so looping over it moves the shared index too.
         */
        EntryIterator asIterable() {
            return this;
        }
        
        public void copyInto(EntryIterator target) {
            target.matcher = this.matcher;
        }
        
        public EntryIterator copy() {
            EntryIterator target = new EntryIterator();
            copyInto(target);
            return target;
        }
        
        @Override
        public Object clone() {
            return copy();
        }
        
        private boolean sameAs(EntryIterator value) {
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
            
            if (!(obj instanceof EntryIterator))
                return false;
            
            return sameAs((EntryIterator)obj);
        }
        
        @Override
        public Object Clone() {
            return copy();
        }
        
        @Override
        public void CloneTo(Object target) {
            copyInto((EntryIterator)target);
        }
    }
    
    /**
     * Writes the left span of the current entry to a CharSink, looking up the entry from
     * entryIndex on each call.
     */
    static class EntryStartCursor extends Struct {
        
        private MatchState matcher;
        
        public EntryStartCursor() {
        }
        
        EntryStartCursor(MatchState matcher) {
            this.matcher = matcher;
        }
        
        void writeTo(CharSink sink) {
            // The one-element array lets writeSlot replace the Chunk. Copying the result back
            // stores any change in the entry itself, not only in the array.
            Chunk[] leftSpan = {matcher.entries[matcher.entryIndex].leftSpan};
            matcher.writeSlot(leftSpan, sink);
            leftSpan[0].copyTo(matcher.entries[matcher.entryIndex].leftSpan);
        }
        
        public void copyInto(EntryStartCursor target) {
            target.matcher = this.matcher;
        }
        
        public EntryStartCursor copy() {
            EntryStartCursor target = new EntryStartCursor();
            copyInto(target);
            return target;
        }
        
        @Override
        public Object clone() {
            return copy();
        }
        
        private boolean sameAs(EntryStartCursor value) {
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
            
            if (!(obj instanceof EntryStartCursor))
                return false;
            
            return sameAs((EntryStartCursor)obj);
        }
        
        @Override
        public Object Clone() {
            return copy();
        }
        
        @Override
        public void CloneTo(Object target) {
            copyInto((EntryStartCursor)target);
        }
    }
    
    /**
     * Works on the right span of the current entry: tests it with checkSlot, exposes it as a
     * CharSlice, compares it against text, writes it and tests it against a string.
     */
    static class EntryCursor extends Struct {
        
        private MatchState matcher;
        
        public EntryCursor() {
        }
        
        EntryCursor(MatchState matcher) {
            this.matcher = matcher;
        }
        
        /**
         * Returns whatever checkSlot reports for the right span; the span goes in an array only
         * because checkSlot takes one.
         */
        boolean isOptional() {
            Chunk[] rightSpan = {matcher.entries[matcher.entryIndex].rightSpan};
            return matcher.checkSlot(rightSpan);
        }
        
        CharSlice getSlice() {
            // The slice starts at the span's offset in chars and takes its length from the command
            // at the span's start index, not from the span's start and end.
            return new CharSlice(matcher.chars, matcher.entries[matcher.entryIndex].rightSpan.offset, matcher.commands[matcher.entries[matcher.entryIndex].rightSpan.start].getLength());
        }
        
        int read(char[] text, int start, int length) {
            // Passes the span together with the shared endBuffer that advance filled for this
            // entry; compareSlot's result is returned unchanged and neither array element is
            // copied back.
            Chunk[] rightSpan = {matcher.entries[matcher.entryIndex].rightSpan};
            Position[] endBuffer = {matcher.endBuffer};
            return matcher.compareSlot(rightSpan, endBuffer, text, start, length);
        }
        
        void writeTo(CharSink sink) {
            // As in EntryStartCursor.writeTo, the possibly replaced Chunk is copied back into the
            // entry.
            Chunk[] rightSpan = {matcher.entries[matcher.entryIndex].rightSpan};
            matcher.writeSlot(rightSpan, sink);
            rightSpan[0].copyTo(matcher.entries[matcher.entryIndex].rightSpan);
        }
        
        boolean matches(String text) {
            Chunk[] rightSpan = {matcher.entries[matcher.entryIndex].rightSpan};
            return matcher.slotEquals(rightSpan, text);
        }
        
        public void copyInto(EntryCursor target) {
            target.matcher = this.matcher;
        }
        
        public EntryCursor copy() {
            EntryCursor target = new EntryCursor();
            copyInto(target);
            return target;
        }
        
        @Override
        public Object clone() {
            return copy();
        }
        
        private boolean sameAs(EntryCursor value) {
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
            
            if (!(obj instanceof EntryCursor))
                return false;
            
            return sameAs((EntryCursor)obj);
        }
        
        @Override
        public Object Clone() {
            return copy();
        }
        
        @Override
        public void CloneTo(Object target) {
            copyInto((EntryCursor)target);
        }
    }
    
    /**
     * One segment record: an order, an optional flag, start and end spans, and minCount and
     * maxCount byte limits. SegmentCursor exposes these fields for the current segment.
     */
    static class Segment extends Struct {
        
        short order;
        
        boolean optional;
        
        Chunk startSpan = new Chunk();
        
        Chunk endSpan = new Chunk();
        
        byte minCount;
        
        byte maxCount;
        static {
            StructRegistry.register(Segment.class, new StructFactory() {
                public Segment newInstance() {
                    return new Segment();
                }
        
                @Override
                public Object create() {
                    return newInstance();
                }
            });
        }
        
        public Segment() {
        }
        
        boolean isOptional() {
            return this.optional;
        }
        
        public void copyInto(Segment target) {
            target.order = this.order;
            target.optional = this.optional;
            this.startSpan.copyTo(target.startSpan);
            this.endSpan.copyTo(target.endSpan);
            target.minCount = this.minCount;
            target.maxCount = this.maxCount;
        }
        
        public Segment copy() {
            Segment target = new Segment();
            copyInto(target);
            return target;
        }
        
        @Override
        public Object clone() {
            return copy();
        }
        
        private boolean sameAs(Segment value) {
            return (value.order == this.order) && 
                    (value.optional == this.optional) && 
                    ObjectHelper.areEqual(value.startSpan, this.startSpan) && 
                    ObjectHelper.areEqual(value.endSpan, this.endSpan) && 
                    (value.minCount == this.minCount) && 
                    (value.maxCount == this.maxCount);
        }
        
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((endSpan == null) ? 0 : endSpan.hashCode());
            result = prime * result + minCount;
            result = prime * result + maxCount;
            // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
            result = prime * result + (optional ? 1231 : 1237);
            result = prime * result + ((startSpan == null) ? 0 : startSpan.hashCode());
            result = prime * result + order;
            return result;
        }
        
        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            
            if (!(obj instanceof Segment))
                return false;
            
            return sameAs((Segment)obj);
        }
        
        @Override
        public Object Clone() {
            return copy();
        }
        
        @Override
        public void CloneTo(Object target) {
            copyInto((Segment)target);
        }
    }
    
    /**
     * Same stepping rules as EntryIterator, applied to segmentIndex over [segmentStart,
     * segmentEnd) and to the two segment buffers.
     */
    static class SegmentIterator extends Struct {
        
        private MatchState matcher;
        
        public SegmentIterator() {
        }
        
        SegmentIterator(MatchState matcher) {
            this.matcher = matcher;
        }
        
        /**
         * Counts segments in the range whose optional flag is false, whatever the current index.
         */
        int countRequired() {
            int count = 0;
            for (int i = matcher.segmentStart; (i < matcher.segmentEnd); i++) {
                if (!matcher.segments[i].isOptional())
                    count ++;
                
            }
            
            return count;
        }
        
        SegmentCursor getCursor() {
            return new SegmentCursor(matcher);
        }
        
        /**
         * Past the end the index stays at segmentEnd and each call returns false; the buffers are
         * refreshed only for a valid index.
         */
        boolean advance() {
            if (matcher.segmentIndex != matcher.segmentEnd) {
                matcher.segmentIndex++;
                if (matcher.segmentIndex != matcher.segmentEnd) {
                    matcher.segmentStartBuffer.set(matcher.segments[matcher.segmentIndex].startSpan.getPosition());
                    matcher.segmentEndBuffer.set(matcher.segments[matcher.segmentIndex].endSpan.getPosition());
                }
            }
            
            return matcher.segmentIndex != matcher.segmentEnd;
        }
        
        /**
         * Rewinds to one before segmentStart so the next advance lands on the first segment.
         */
        void reset() {
            matcher.segmentIndex = matcher.segmentStart - 1;
        }
        
        SegmentIterator asIterable() {
            return this;
        }
        
        public void copyInto(SegmentIterator target) {
            target.matcher = this.matcher;
        }
        
        public SegmentIterator copy() {
            SegmentIterator target = new SegmentIterator();
            copyInto(target);
            return target;
        }
        
        @Override
        public Object clone() {
            return copy();
        }
        
        private boolean sameAs(SegmentIterator value) {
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
            
            if (!(obj instanceof SegmentIterator))
                return false;
            
            return sameAs((SegmentIterator)obj);
        }
        
        @Override
        public Object Clone() {
            return copy();
        }
        
        @Override
        public void CloneTo(Object target) {
            copyInto((SegmentIterator)target);
        }
    }
    
    /**
     * Writes the start span of the current segment to a CharSink, then copies the possibly
     * replaced Chunk back into the segment.
     */
    static class KeyCursor extends Struct {
        
        private MatchState matcher;
        
        public KeyCursor() {
        }
        
        KeyCursor(MatchState matcher) {
            this.matcher = matcher;
        }
        
        void writeTo(CharSink sink) {
            Chunk[] startSpan = {matcher.segments[matcher.segmentIndex].startSpan};
            matcher.writeSlot(startSpan, sink);
            startSpan[0].copyTo(matcher.segments[matcher.segmentIndex].startSpan);
        }
        
        public void copyInto(KeyCursor target) {
            target.matcher = this.matcher;
        }
        
        public KeyCursor copy() {
            KeyCursor target = new KeyCursor();
            copyInto(target);
            return target;
        }
        
        @Override
        public Object clone() {
            return copy();
        }
        
        private boolean sameAs(KeyCursor value) {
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
            
            if (!(obj instanceof KeyCursor))
                return false;
            
            return sameAs((KeyCursor)obj);
        }
        
        @Override
        public Object Clone() {
            return copy();
        }
        
        @Override
        public void CloneTo(Object target) {
            copyInto((KeyCursor)target);
        }
    }
    
    /**
     * Reads or writes the end span of the current segment, looked up from segmentIndex at each
     * call.
     */
    static class ValueCursor extends Struct {
        
        private MatchState matcher;
        
        public ValueCursor() {
        }
        
        ValueCursor(MatchState matcher) {
            this.matcher = matcher;
        }
        
        void writeTo(CharSink sink) {
            Chunk[] endSpan = {matcher.segments[matcher.segmentIndex].endSpan};
            matcher.writeSlot(endSpan, sink);
            endSpan[0].copyTo(matcher.segments[matcher.segmentIndex].endSpan);
        }
        
        /**
         * Passes maxLength straight to readSlot with the end span; unlike writeTo, nothing is
         * copied back afterwards.
         */
        String getText(int maxLength) {
            Chunk[] endSpan = {matcher.segments[matcher.segmentIndex].endSpan};
            return matcher.readSlot(endSpan, maxLength);
        }
        
        public void copyInto(ValueCursor target) {
            target.matcher = this.matcher;
        }
        
        public ValueCursor copy() {
            ValueCursor target = new ValueCursor();
            copyInto(target);
            return target;
        }
        
        @Override
        public Object clone() {
            return copy();
        }
        
        private boolean sameAs(ValueCursor value) {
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
            
            if (!(obj instanceof ValueCursor))
                return false;
            
            return sameAs((ValueCursor)obj);
        }
        
        @Override
        public Object Clone() {
            return copy();
        }
        
        @Override
        public void CloneTo(Object target) {
            copyInto((ValueCursor)target);
        }
    }
    
}
