/*
 * Records match entries and literal segments on top of CommandWriter's state, with an integer mode
 * holding which step last ran. Entries and segments live in arrays that start with 16 slots and
 * grow up to blockLimit and literalLimit. Each item is opened and closed by spans taken from the
 * write cursor's end and the current position. Closing a span looks up a code in ByteCodeTable or
 * EntityTables. start must run first; flushTokens ends pending work and moves the read cursor.
 */
package com.aspose.email;

import com.aspose.email.system.Array;

class LzEncoder extends CommandWriter
{
    /**
     * The same object as the base class state, typed as MatchState so the entry and segment arrays
     * can be reached.
     */
    protected MatchState state2;
    /**
     * Caps both the number of open entries counted by hasRoomForBlock and the size the entry array
     * may grow to.
     */
    protected int blockLimit;
    protected int literalLimit;

    LzEncoder(char[] decompSrc, int blockLimit, int literalLimit, int matchDepth)
    {
        super(new MatchState(), decompSrc, matchDepth);
        state2 = (MatchState)super.getState();
        this.blockLimit = blockLimit;
        this.literalLimit = literalLimit;
        state2.entries = (MatchState.MatchEntry[])Array.unboxing(Array.createInstance(com.aspose.email.internal.eh.Operators.typeOf(MatchState.MatchEntry.class), 16));
        state2.segments = (MatchState.Segment[])Array.unboxing(Array.createInstance(com.aspose.email.internal.eh.Operators.typeOf(MatchState.Segment.class), 16));
    }

    void start()
    {
        // Opens segment 0 at the current cursor and immediately closes its start span with a
        // lookup for length 0, leaving mode 25.
        growLiterals();
        encodeLiteral(0, (short)0);
    }


    boolean hasRoomForBlock()
    {
        // Counts entries between entryStart and entryEnd. With a limit of 16, start 0 and end 15
        // gives true, and end 16 gives false.
        return state2.entryEnd - state2.entryStart < blockLimit;
    }


    boolean hasRoomForLiterals()
    {
        return state2.segmentEnd - state2.segmentStart < literalLimit;
    }


    void finishToken()
    {
        // Mode 20 skips closing a span. Otherwise the open span (left in mode 44, right in mode
        // 46) ends at the write cursor.
        if(mode != 20)
        {
            if(mode == 44 )
                this.state2.entries[state2.entryEnd].leftSpan.end = this.state2.writeCursor.end;
            else if(mode == 46)
                this.state2.entries[state2.entryEnd].rightSpan.end = this.state2.writeCursor.end;
        }

        // Completes the half-built entry, moving 44 to 45 or 46 to 47. The check below then
        // advances past it. For example, mode 44 ends the left span, looks up its offset, then
        // advances entryEnd.
        if(mode == 44)
            encodeLength(0, (short)0);
        else if(mode == 46)
            encodeDistance();

        if(mode == 45 || mode == 47)
            advanceEntry();

        mode = 43;
        this.state2.flags |= 6;
        dirty = true;
    }


    void advanceEntry()
    {
        // The next slot is reset only when it exists. When entryEnd reaches the array length,
        // growBlocks allocates it later.
        state2.entries[state2.entryEnd].flags |= 6;
        ++state2.entryEnd;
        if(state2.entryEnd < state2.entries.length )
        {
            state2.entries[state2.entryEnd].flags = 0;
            state2.entries[state2.entryEnd].mask = 0;
        }
        // Attributes 0x18 become 0x80 and 0x10 become 0x30. Anything else gets bit 0x80 added, so
        // 0x20 becomes 0xA0.
        if(state2.attributes == 0x18)
            state2.attributes = (short)0x80;
        else if(state2.attributes == (short)0x10)
            state2.attributes = (short)0x30;
        else
            state2.attributes = (short)(state2.attributes | 128);
        mode = 43;
    }


    void encodeLength(int lengthCode, short copyCode)
    {
        state2.entries[state2.entryEnd].leftSpan.end = this.state2.writeCursor.end;
        state2.entries[state2.entryEnd].mask |= 6;
        // The offset is looked up only when a left span is present. Otherwise it keeps the 0 set
        // by growBlocks.
        if(state2.entries[state2.entryEnd].hasLeftSpan())
            state2.entries[state2.entryEnd].offset = findMatchCode(
                lengthCode,
                copyCode,
                state2.entries[state2.entryEnd].leftSpan.toMatchState());
        mode = 45;
    }


    void encodeDistance()
    {
        state2.entries[state2.entryEnd].rightSpan.end = this.state2.writeCursor.end;
        state2.entries[state2.entryEnd].mask |= 0x30;
        mode = 47;
    }


    void flushTokens()
    {
        // Any mode whose low byte is 43 or more still has a token to finish. Mode 6 afterwards
        // makes isFinished return false.
        if( (mode & 0xFF) >= 43 )
            finishToken();
        dirty = true;
        mode = 6;
        state.readCursor.copyFrom(state.writeCursor.getPosition());
    }


    void beginLiteral()
    {
        state2.segments[state2.segmentEnd].endSpan.end = this.state2.writeCursor.end;
        mode = 27;
    }


    /**
     * Closes the segment's start span and stores the order from findCopyCode, which is 6 when
     * nothing matches, the same default growLiterals sets.
     */
    void encodeLiteral(int lengthCode, short copyCode)
    {
        state2.segments[state2.segmentEnd].startSpan.end = this.state2.writeCursor.end;
        state2.segments[state2.segmentEnd].order = findCopyCode(
            lengthCode,
            copyCode,
            state2.segments[state2.segmentEnd].startSpan.toMatchState());
        mode = 25;
    }


    void advanceLiteral()
    {
        // Only moves the end. The next growLiterals initializes the new slot and grows the array
        // when it is full.
        ++state2.segmentEnd;
    }


    void clearMatchesFor(long sector)
    {
        // Walk back to the most recent command that carries a match and
        // clear it only when it belongs to the given sector.

        int p = state.writeCursor.end;
        // Needs writeCursor.end of at least 1, since the first index read is end minus 1. The scan
        // stops at the first command with a nonzero kind whether or not it is cleared.
        do
        {
            --p;
            EncoderState.Command c = state.commands[p];
            if( c.getKind() != 0L )
            {
                if(sector == c.getExtra())
                {
                    state.commands[p].set(
                        0L,
                        c.getCode(),
                        c.getExtra(),
                        c.getLength(),
                        c.getTagLength() );
                    break;
                }
                break;
            }
        } while(p > 0);
    }


    int findMatchCode(int lengthCode, short copyCode, EncoderState.Chunk m)
    {
        // Look for a match in the codes
        if( lengthCode <= 26 )
        {
            // Only lengths up to 26 are searched. The start comes from codeIndex read as unsigned
            // 16 bits. Consecutive entries are scanned while they share copyCode, and the first
            // label of the right length matching the characters at m.offset is returned. 0 means
            // no match, and a start of 0 skips the loop.
            for(int i= ByteCodeTable.instance.getCodeIndex()[copyCode] & 0xFFFF;
                  i > 0;  ++i)
            {
                String result = ByteCodeTable.instance.getEntries()[i].label;
                if( result.length() == lengthCode &&
                    state.matchAt(m.offset, result, 0) )
                {
                    return i;
                }
                if( ByteCodeTable.instance.getEntries()[i+1].code != copyCode )
                    break;
            }
        }
        return 0;
    }


    short findCopyCode(int lengthCode, short groupCode, EncoderState.Chunk m)
    {
        // Look for an exact match in the copy records.
        if( lengthCode <= 14 )
        {
            // Only lengths up to 14 are searched. shortIndex gives the group's first record, the
            // loop walks records while their weight equals groupCode, and a start of 0 skips the
            // search.
            int copyCode = EntityTables.shortIndex[groupCode];
            if(copyCode > 0)
            {
                do
                {
                    String result = EntityTables.emptyRecords[copyCode].label;
                    if( result.length() == lengthCode )
                    {
                        if(m.end == m.start + 1)
                        {
                            // A single character; just compare it with this result.
                            if( result.charAt(0) == CharClass.toLowerChar(state.chars[m.offset]) &&
                                (lengthCode == 1 || state.matchAt(m.offset+1, result, 1)) )
                                return (short)copyCode;
                        }
                        else
                        {
                            EncoderState.Chunk [] am = new EncoderState.Chunk[1];
                            am[0] = m; 
                            boolean matched = state.matchSpan(am, result);
                            am[0].copyFrom(m);
                            if(matched)
                                return (short)copyCode;
                        }
                    }
                    ++copyCode;
                } while( EntityTables.emptyRecords[copyCode].weight == groupCode );
            }
        }
        return 6;
    }


    @Override
    public byte setTag(byte  tag)
    {
        tag &= 0xFF;
        return super.setTag(tag);
    }


	void endBlock()
	{
        // Marks the current entry negated without advancing entryEnd.
        state2.entries[state2.entryEnd].setNegated(true);
	}

    boolean writeMatchRun(long flags, int length, int newLength)
    {
        // Equal lengths return true with nothing written. A failed reserve returns false, also
        // with nothing written.
        if(newLength != length)
        {
            if(!reserve(1))
                return false;
            else{
                super.writeRecord(
                    flags == 0L ? 0L : 2147483648L,
                    flags == 134217728L ? 134217728L : 805306368L,
                    flags, 
                    length, 
                    newLength, 
                    0);
            }
        }
        return true;
    }


    @Override
    public void reset()
    {
        // Match state is restarted only when the mode's low byte is 6 or more, before the base
        // class resets its own state.
        if( (mode & 0xFF) >= 6 )
        {
            state2.start();
        }
        super.reset();
    }


    void setLiteralFlag(byte  literalFlag, boolean checkCount)
    {
        // With checkCount true, the flag goes on the segment just before segmentEnd, which is the
        // one last completed by advanceLiteral.
        int index = state2.segmentEnd - (checkCount ? 1 : 0);
        state2.segments[index].optional = literalFlag != 0;
    }


    void startSegment(int length)
    {
        mode = 43;
        // A zero tag defaults to 5. The cursor offset and position become length, so spans opened
        // after this start there.
        if(state2.tag == 0)
            state2.tag = 5;
        state2.flags = 3;
        state2.attributes = 0;
        state2.writeCursor.offset = length;
        this.position = length;
    }


    void growBlocks()
    {
        if(state2.entryEnd == state2.entries.length )
        {
            // Doubles while half of blockLimit still exceeds the current length, and otherwise
            // jumps to blockLimit. With limit 100, 16 slots become 32, and 64 slots become 100.
            int newSize = blockLimit;

            if(blockLimit / 2 > state2.entries.length )
                newSize = state2.entries.length * 2;

            MatchState.MatchEntry [] newBlocks = (MatchState.MatchEntry [])Array.unboxing(Array.createInstance(com.aspose.email.internal.eh.Operators.typeOf(MatchState.MatchEntry.class), newSize));
            // Only the first entryEnd entries are carried into the new array.
            Array.copy( Array.boxing(state2.entries), 0, Array.boxing(newBlocks), 0, state2.entryEnd);
            state2.entries = newBlocks;
        }
        if(state2.attributes == 0 )
            state2.attributes = 0x18;
        // Resets the slot and opens its left span at the current cursor, leaving the right span
        // empty until finishLiteral.
        state2.entries[state2.entryEnd].offset = 0;
        state2.entries[state2.entryEnd].flags = 3;
        state2.entries[state2.entryEnd].mask = 3;
        state2.entries[state2.entryEnd].kind = 0;
        state2.entries[state2.entryEnd].leftSpan.set( state2.writeCursor.end, this.position );
        state2.entries[state2.entryEnd].rightSpan.reset();
        mode = 44;
    }


    void finishLiteral()
    {
        // Opens the current entry's right span at the cursor, leaving mode 46 for finishToken to
        // close.
        state2.entries[state2.entryEnd].rightSpan.set( state2.writeCursor.end, this.position );
		state2.entries[state2.entryEnd].mask |= (short)0x18;
        mode = 46;
    }


    void setFlags(int length, byte tokenType)
    {
        mode = 23;
        state2.tag = (byte)(tokenType & 0xFF);
        state2.writeCursor.offset = length;
        this.position = length;
    }


    void setLiteralValue(byte  length)
    {
        // Opens the segment's end span at the cursor and stores length as its minimum count.
        state2.segments[state2.segmentEnd].endSpan.set( state2.writeCursor.end, this.position );
        state2.segments[state2.segmentEnd].minCount = length;
        mode = 26;
    }


    void growLiterals()
    {
        // Grows with the same rule as growBlocks, using literalLimit as the cap.
        if(state2.segmentEnd == state2.segments.length )
        {
            int newSize = literalLimit;
            if(literalLimit / 2 > state2.segments.length )
                newSize = state2.segments.length * 2;
            MatchState.Segment[] newLiterals = (MatchState.Segment[])Array.unboxing(Array.createInstance(com.aspose.email.internal.eh.Operators.typeOf(MatchState.Segment.class), newSize));
            Array.copy( Array.boxing(state2.segments), 0, Array.boxing(newLiterals), 0, state2.segmentEnd);
            state2.segments = newLiterals;
        }
        state2.segments[state2.segmentEnd].order = 6;
        state2.segments[state2.segmentEnd].startSpan.set( state2.writeCursor.end, this.position );
        state2.segments[state2.segmentEnd].endSpan.reset();
        mode = 24;
    }


    boolean isFinished()
    {
        // Mode 6 from flushTokens gives false. Every other mode this class sets is 23 or more and
        // gives true.
        return (mode & 0xFF) > 10;
    }


    MatchState getState2() { return state2; }
}
