/*
 * Records where the parts of a tag being tokenized lie, in a shared RecordTable. The parts are a
 * trailer range, a prefix range and a growable array of cells, each cell holding a key range and a
 * value range, all measured against the table's write cursor. Each begin method opens a range at
 * the cursor end and sets the inherited mode field. The matching close method ends that range,
 * sets flag bits and, for keys and prefixes, looks up a code in EntityTables through findCode.
 * flushPending closes whatever range the mode says is open. drain then moves any unfinished cell
 * and its commands to the front of the buffers, and shift moves every stored offset when the
 * underlying data moves.
 */
package com.aspose.email;

import com.aspose.email.system.Array;

class HtmlTokenEncoder extends CommandWriter
{
	/**
	 * The RecordTable given to the superclass, cast back in the constructor so its typed fields
	 * can be reached without casts.
	 */
	protected RecordTable state3;
	
	/**
	 * spanLength, startOffset and pendingCount are set together by flushPending when an unfinished
	 * cell must survive a drain; drain reads pendingCount and startOffset and then clears
	 * pendingCount.
	 */
	protected int spanLength;
	
	protected int startOffset;
	
	protected int pendingCount;
	
	/**
	 * maximum number of cells the buffer may grow to
	 */
	protected int capacity;

	/**
	 * on true sets the type bits to 1, otherwise to 3
	 * 
	 * @param useTxtMode
	 */
	void setMode(boolean useTxtMode)
	{
		state3.typeBits = useTxtMode ? (short)1 : (short)3;
	}
	
	/**
	 * on add a record marked with 0xC0000000
	 * 
	 * @param start
	 * @param length
	 * @param level
	 * @param blockType
	 * @param flags
	 */
	void emitBlockFlagged(long start, long length, int level, int blockType, int flags)
	{
		super.writeRecord(0xC0000000L, start, length, level, blockType, flags);
	}
	
	/**
	 * on add a record marked with 0x80000000
	 * 
	 * @param start
	 * @param length
	 * @param level
	 * @param blockType
	 */
	void emitBlockDefault(long start, long length, int level, int blockType)
	{
		super.writeRecord(0x80000000L, start, length, level, blockType, 0);
	}
	
	/**
	 * on true while fewer than capacity cells are pending
	 * 
	 */
	boolean hasRoom()
	{
		// Counts the cells between firstIndex and lastIndex; for example firstIndex 0, lastIndex 5
		// and capacity 8 gives 5 < 8, so true.
		return state3.lastIndex - state3.firstIndex < capacity;
	}
	
	/**
	 * on go to next cell (in buffer)
	 * 
	 */
	void endAttrValue()
	{
		// The finished cell gets bits 0x30, then lastIndex moves on; the next slot is cleared only
		// if it exists, because beginAttrValue grows the array once lastIndex reaches its length.
		state3.cells[state3.lastIndex].index |= 0x30;
		state3.lastIndex++;
		if (state3.lastIndex < state3.cells.length)
		{
			state3.cells[state3.lastIndex].index = 0;
			state3.cells[state3.lastIndex].flags = 0;
		}
		// The table mode moves from 0x18 to 0x80 and from 0x10 to 0x30; any other value just gains
		// bit 0x80.
		if (state3.mode == 0x18)
		{
			state3.mode = 0x80;
		}
		else if (state3.mode == 0x10)
		{
			state3.mode = 0x30;
		}
		else 
		{
			state3.mode |= 0x80;
		}
		mode = 23;
	}
	/**
	 * on close the key range of the current cell and look up its code
	 * 
	 * @param status
	 * @param tag
	 */
	void emitAttrLiteral(int status, short tag)
	{
		state3.cells[state3.lastIndex].keyBuf.end = state3.writeCursor.end;
		state3.cells[state3.lastIndex].flags |= 6;
		// Only cells that pass the kind check get a lookup; the others keep code 6, which
		// beginAttrValue sets and which findCode also returns on no match.
		if (state3.cells[state3.lastIndex].hasKind18())
		{
			EncoderState.Chunk[] temp_Ranges;
			// findCode takes its range as an array, so the key range is wrapped in a one-element
			// array.
			temp_Ranges = new EncoderState.Chunk[] { state3.cells[state3.lastIndex].keyBuf };
			state3.cells[state3.lastIndex].code = findCode(status, tag, temp_Ranges);
			temp_Ranges[0].copyFrom(state3.cells[state3.lastIndex].keyBuf);
		}
		mode = 25;
	}
	
	/**
	 * on flush buffer
	 * 
	 * @param reset
	 */
	void flushPending(boolean reset)
	{
		
		// Mode 20 means the trailer is already closed (enterEndTag and setCodeAndLength leave it).
		// In any other mode, the range that mode opened is ended at the cursor end, and so is the
		// trailer.
		if (mode != 20)
		{
			if (mode == 22)
			{
				state3.prefixBuffer.end = state3.writeCursor.end;
			}
			else if (mode == 24)
			{
				state3.cells[state3.lastIndex].keyBuf.end = state3.writeCursor.end;
			}
			else if (mode == 26)
			{
				state3.cells[state3.lastIndex].valueBuf.end = state3.writeCursor.end;
			}
			state3.trailerBuffer.end = state3.writeCursor.end;
		}
		// With reset, the close method for the open state runs. A closed key (mode 25) or closed
		// value (mode 27) is then advanced past, so no cell stays open when mode becomes 6.
		if (reset)
		{
			if (mode == 21)
			{
				enterEndTag();
			}
			else if (mode == 22)
			{
				emitLiteral(0, (short)0);
			}
			else
			{
				if (mode == 24)
				{
					emitAttrLiteral(0, (short)0);
				}
				else if (mode == 26)
				{
					endAttrValueQuoted();
				}
				// emitAttrLiteral leaves mode 25 and endAttrValueQuoted leaves mode 27, so the same cell
				// is advanced right after it is closed.
				if (mode == 25 || mode == 27)
				{
					endAttrValue();
				}
			}
			mode = 6;
			state3.extraBits |= 6;
		}
		else if ((mode & 0xFF) >= 0x18)
		{
			if (state3.firstIndex == state3.lastIndex && state3.prefixBuffer.start == state3.prefixBuffer.end && state3.cells[state3.lastIndex].keyBuf.start == 0)
			{
				state3.lastIndex++;
			}
			else
			{
				pendingCount = state3.writeCursor.end - state3.cells[state3.lastIndex].keyBuf.start;
				startOffset = state3.cells[state3.lastIndex].keyBuf.offset;
				spanLength = position - startOffset;
				state3.writeCursor.end -= pendingCount;
				state3.trailerBuffer.end -= pendingCount;
			}
		}
		// Tells callers that drain has work; drain clears it.
		dirty = true;
	}
	
	
	/**
	 * on close the prefix range and look up its code
	 * 
	 * @param status
	 * @param tag
	 */
	void emitLiteral(int status, short tag)
	{
		state3.prefixBuffer.end = state3.writeCursor.end;
		// After the prefix closes, a matched record sets typeBits and supplies its sizeX as both
		// baseKind and kindCode. On no match, typeBits is 6 and record 6 supplies the kind.
		state3.mode |= 6;
		if (state3.hasExtraMask3())
		{
			EncoderState.Chunk[] temp_Ranges;
			temp_Ranges = new EncoderState.Chunk[] { state3.prefixBuffer };
			state3.typeBits = findCode(status, tag, temp_Ranges);
			temp_Ranges[0].copyFrom(state3.prefixBuffer);
			byte def_e = EntityTables.emptyRecords[state3.typeBits].sizeX;
			byte txKind = def_e;
			state3.baseKind = txKind;
			state3.kindCode = txKind;
		}
		mode = 23;
	}
	
	/**
	 * on close the trailer range at the current output end
	 * 
	 */
	void enterEndTag()
	{

		state3.trailerBuffer.end = state3.writeCursor.end;
		mode = 20;
	}
	
	/**
	 * on close the value range of the current cell
	 * 
	 */
	void endAttrValueQuoted()
	{
		state3.cells[state3.lastIndex].valueBuf.end = state3.writeCursor.end;
		state3.cells[state3.lastIndex].flags |= 0x30;
		mode = 27;
	}
	
	/**
	 * Looks up the table entry of the given group whose name has the given length and
	 * matches the range; returns 6 if none does.
	 * 
	 * @param status
	 * @param tag
	 * @param range
	 * @return
	 */
	short findCode(int status, short tag, EncoderState.Chunk[] range)
	{
		// Only status values up to 14 and non-negative tags are searched, and status must equal
		// the label length. The scan starts at shortIndex[tag] and continues while records keep
		// weight equal to tag. A range of one entry has its character case-folded and compared
		// with the label's first character, and any rest of the label is matched from the next
		// offset by matchAt. Longer ranges go to matchSpan.
		if (status <= 14 && tag >= 0)
		{
			int index = EntityTables.shortIndex[tag];
			if (index > 0)
			{
				do
				{
					String s = EntityTables.emptyRecords[index].label;
					if (s.length() == status)
					{
						if (range[0].end == range[0].start + 1)
						{
							if (s.charAt(0) == CharClass.foldCase(this.state.chars[range[0].offset]) && (status == 1 || this.state.matchAt(range[0].offset + 1, s, 1)))
							{
								return (short)index;
							}
						}
						else if (this.state.matchSpan(range, s))
						{
							return (short)index;
						}
					}
					index++;
				}
				while (EntityTables.emptyRecords[index].weight == tag);
			}
		}
		// 6 is the no-match value; callers keep it as the code.
		return 6;
	}
	
	byte transformByte(byte value)
	{
		return super.setTag(value);
	}
	
	byte transformByteWith(byte value, int entryIndex)
	{
		return super.setTagAndCount(value, entryIndex);
	}
	
	@Override
	protected void shift(int delta)
	{

		// Every stored offset moves by delta so ranges stay aligned with the moved data. The cell
		// at lastIndex is included only while one is open (mode 0x18 or more), and startOffset
		// moves too so a carried-over cell stays in step.
		state3.trailerBuffer.offset += delta;
		state3.headerBuffer.offset += delta;
		state3.prefixBuffer.offset += delta;
		state3.suffixBuffer.offset += delta;
		int cindex = state3.firstIndex;
		for (; cindex < state3.lastIndex; cindex++)
		{
			state3.cells[cindex].keyBuf.offset += delta;
			state3.cells[cindex].valueBuf.offset += delta;
		}
		if ((mode & 0xFF) >= 0x18)
		{
			state3.cells[state3.lastIndex].keyBuf.offset += delta;
			state3.cells[state3.lastIndex].valueBuf.offset += delta;
		}
		state3.keyBuffer.offset += delta;
		state3.valueBuffer.offset += delta;
		startOffset += delta;
		super.shift(delta);
	}

	@Override
	public void reset()
	{
		// The table is restarted and carried commands dropped only once mode has reached 6;
		// earlier modes go straight to the superclass reset.
		if ((mode & 0xFF) >= 6)
		{
			state3.start();
			pendingCount = 0;
		}
		super.reset();
	}
	
	int drain()
	{
		// No cell open: the cursor is reset to the current position, table mode 3 collapses to 2,
		// every other value to 0, and the first cell is cleared if the array exists.
		if (mode < 0x18)
		{
			state3.writeCursor.setRange(0, position);
			if (state3.mode == 3 || state3.mode == 2)
			{
				state3.mode = 2;
			}
			else
			{
				state3.mode = 0;
			}
			if (state3.cells != null)
			{
				state3.cells[0].index = 0;
				state3.cells[0].flags = 0;
			}
		}
		else if (state3.firstIndex != state3.lastIndex && !state3.cells[state3.lastIndex - 1].hasKind30())
		{
			state3.writeCursor.setRange(0, position);
			state3.cells[0].code = state3.cells[state3.lastIndex - 1].code;
			state3.cells[0].index = 0x10;
			switch (state3.cells[state3.lastIndex - 1].flags)
			{
				case 2:
				case 3:
					state3.cells[0].flags = 2;
					break;
				case 16:
				case 24:
				case 30:
				case 31:
					state3.cells[0].flags = 0x10;
					break;
				default:
					state3.cells[0].flags = 0;
					break;
			}
			state3.cells[0].setFlag80(false);
			state3.cells[0].setFlag40(state3.cells[state3.lastIndex - 1].isFlag40());
			state3.cells[0].tag = state3.cells[state3.lastIndex - 1].tag;
			state3.cells[0].keyBuf.setRange(0, position);
			state3.cells[0].valueBuf.setRange(0, position);
			state3.mode = state3.cells[0].getKindBits();
		}
		else
		{
			// Otherwise the pendingCount commands kept by flushPending move to the front, and the
			// open cell is copied to cell 0 with its set ranges shifted back by the same amount.
			// Example: off 33 turns a key range 33..40 into 0..7.
			int off = state3.writeCursor.end;
			Array.copyInternal(Array.boxing(state3.commands), off, Array.boxing(state3.commands), 0, pendingCount, new Array.ElementInitializer<Object>() {
				@Override
				public Object createInstance()
				{
					return new EncoderState.Command();
				}
			});
			state3.writeCursor.start = 0;
			state3.writeCursor.offset = startOffset;
			state3.writeCursor.end = pendingCount;
			pendingCount = 0;
			state3.cells[state3.lastIndex].copyTo(state3.cells[0]);
			state3.mode = state3.cells[0].getKindBits();
			if (state3.cells[0].keyBuf.start != 0)
			{
				state3.cells[0].keyBuf.start -= off;
				state3.cells[0].keyBuf.end -= off;
			}
			if (state3.cells[0].valueBuf.start != 0)
			{
				state3.cells[0].valueBuf.start -= off;
				state3.cells[0].valueBuf.end -= off;
			}
		}
		// All three cases end with empty trailer and prefix, indices back to 0 and currentIndex
		// one before the first cell.
		state3.trailerBuffer.setRange(0, state3.writeCursor.offset);
		state3.prefixBuffer.setRange(0, state3.writeCursor.offset);
		state3.firstIndex = 0;
		state3.lastIndex = 0;
		state3.currentIndex = state3.firstIndex - 1;
		state3.extraBits = 2;
		dirty = false;
		return state3.writeCursor.offset;
	}
	
	void setFlag16()
	{
		state3.flags |= 16;
	}
	
	void setFlag32()
	{
		state3.flags |= 32;
	}
	
	void appendChar(char ch)
	{
		// Only the low byte of ch is kept as the cell's tag.
		state3.cells[state3.lastIndex].setFlag40(true);
		state3.cells[state3.lastIndex].tag = (byte)ch;
	}
	
	/**
	 * Starts a new cell, growing the cell array when it is full.
	 */
	void beginAttrValue()
	{
		// When the array is full it doubles while capacity/2 exceeds its length, otherwise it
		// jumps to capacity. Example with capacity 100: 8 becomes 16, but 64 becomes 100 since 50
		// > 64 fails.
		if (state3.lastIndex == state3.cells.length)
		{
			int n = capacity / 2 > state3.cells.length ? state3.cells.length * 2 : capacity;
			RecordTable.Cell[] tcells = (RecordTable.Cell[])Array.unboxing(Array.createInstance(com.aspose.email.internal.conversion.TypeConverter.toType(RecordTable.Cell.class), n));
			Array.copy(Array.boxing(state3.cells), 0, Array.boxing(tcells), 0, state3.lastIndex);
			state3.cells = tcells;
		}
		// A table mode of 0 becomes 0x18 on the first cell; other values are kept.
		if (state3.mode == 0)
		{
			state3.mode = 0x18;
		}
		// Code 6 matches findCode's no-match value until emitAttrLiteral looks up a real one.
		state3.cells[state3.lastIndex].code = 6;
		state3.cells[state3.lastIndex].index = 24;
		state3.cells[state3.lastIndex].flags = 3;
		state3.cells[state3.lastIndex].tag = 0;
		state3.cells[state3.lastIndex].keyBuf.setRange(state3.writeCursor.end, position);
		state3.cells[state3.lastIndex].valueBuf.reset();
		mode = 24;
	}
	
	void setCodeAndLength(short tag, int length)
	{
		
		// Starts a fresh tag whose record is tag. The given length becomes both the cursor offset
		// and position, so new ranges begin there.
		mode = 20;
		state3.tag = 4;
		state3.extraBits = 3;
		state3.mode = 0;
		state3.typeBits = tag;
		int def_e = EntityTables.emptyRecords[tag].sizeX;
		byte txKind = (byte)(def_e);
		state3.kindCode = txKind;
		state3.writeCursor.offset = length;
		position = length;
	}
	
	void beginAttrName()
	{
		mode = 22;
		state3.mode |= 3;
		// The prefix opens at the cursor end; the suffix range is then set from the prefix size.
		state3.prefixBuffer.setRange(state3.writeCursor.end, position);
		state3.suffixBuffer.setRange(state3.prefixBuffer.size());
	}
	
	void beginValue()
	{
		// Mode 21 makes flushPending with reset close this range through enterEndTag.
		mode = 21;
		state3.trailerBuffer.setRange(state3.writeCursor.end, position);
		state3.headerBuffer.setRange(state3.trailerBuffer.size());
	}
	
	void beginAttrValueQuoted()
	{
		state3.cells[state3.lastIndex].valueBuf.setRange(state3.writeCursor.end, position);
		state3.cells[state3.lastIndex].flags |= 0x18;
		// Mode 0x1A (26) makes flushPending close this value through endAttrValueQuoted.
		mode = 0x1A;
	}
	
	HtmlTokenEncoder(char[] data, int offset, int capacity)
	{
		
		super(new RecordTable(), data, offset);
		this.state3 = (RecordTable)(super.getState());
		// A capacity of 0 leaves cells null, which drain checks for in its first case; otherwise
		// the array starts with 8 slots and beginAttrValue grows it.
		if (capacity != 0)
		{
			this.capacity = capacity;
			state3.cells = (RecordTable.Cell[])Array.unboxing(Array.createInstance(com.aspose.email.internal.conversion.TypeConverter.toType(RecordTable.Cell.class), 8));
		}
		state3.typeBits = 0;
	}
	
	/**
	 * on true if the mode is above 10
	 * 
	 */
	boolean isInTag()
	{
		// Only the low byte is compared, but the exact value 10 is excluded; for example 0x10A has
		// low byte 10 and still counts.
		return (mode & 0xFF) >= 10 && mode != 10;
	}
	
	/**
	 * on get state data
	 * 
	 */
	RecordTable getStateObject()
	{
		return state3;
	}
	
}
