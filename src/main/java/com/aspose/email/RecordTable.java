/*
 * Keeps one record's header values and a reusable array of key/value cells over the character and
 * command storage inherited from EncoderState, and exposes them through small view structs.
 * CellCursor moves the shared currentIndex within the range from firstIndex up to lastIndex and
 * loads keyBuffer and valueBuffer from the chosen cell. CellReader and CellUpdater then act on
 * whichever cell currentIndex names, while HeaderEditor and TrailerEditor act on the prefix and
 * trailer chunks. Every view holds only a table reference, so all views of one table share one
 * position. start() empties the range and leaves currentIndex at -1, so a cursor must position a
 * cell before a reader or updater is used.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.registry.FactoryRegistry;
import com.aspose.email.internal.eh.ObjectFactory;
import com.aspose.email.system.Struct;

/**
 * Holds a table of key/value cells and the record header.
 */
class RecordTable extends EncoderState {
	/**
	 * start() zeroes these header values; apart from setFlags, the methods here only read them.
	 */
	byte kindCode;
	byte level;
	short typeBits;
	short flags;
	short extraBits;
	short mode;
	/**
	 * Written and cleared through HeaderEditor and tested by hasPrefix; start() clears it.
	 */
	EncoderState.Chunk prefixBuffer = new EncoderState.Chunk();
	/**
	 * Written through TrailerEditor; start() clears it.
	 */
	EncoderState.Chunk trailerBuffer = new EncoderState.Chunk();
	/**
	 * HeaderEditor.syncHeader sets this to the prefix chunk's position, including right after the
	 * prefix is cleared.
	 */
	EncoderState.Position suffixBuffer = new EncoderState.Position();
	/**
	 * Among these methods, only start() touches this, resetting it.
	 */
	EncoderState.Position headerBuffer = new EncoderState.Position();
	/**
	 * Exclusive end of the live cell range: seekKey stops before it, and next() reports false once
	 * currentIndex reaches it.
	 */
	int lastIndex;
	/**
	 * Inclusive start of the live range; CellCursor.reset parks currentIndex one below it.
	 */
	int firstIndex;
	/**
	 * May be longer than the live range; start() resets the bounds but does not touch this array.
	 */
	RecordTable.Cell[] cells;
	/**
	 * Key read position for the current cell, reloaded from its keyBuf whenever a cursor moves to
	 * a cell.
	 */
	EncoderState.Position keyBuffer = new EncoderState.Position();
	/**
	 * Value read position for the current cell; CellReader.read passes it to readChars, and rewind
	 * sets it back to the value's start.
	 */
	EncoderState.Position valueBuffer = new EncoderState.Position();
	/**
	 * Cell that every reader and updater acts on: -1 after start(), firstIndex - 1 after reset(),
	 * and equal to lastIndex after iteration ends, so it names a live cell only after a successful
	 * next, seekKey or an in-range seekTo.
	 */
	int currentIndex;

	/**
	 * One cell in the table: a packed key/value pair.
	 */
	static class Cell extends Struct {
		/**
		 * Created in the constructor, so a new cell never starts with a null buffer.
		 */
		EncoderState.Chunk keyBuf;
		/**
		 * Compared with the key passed to CellCursor.seekKey.
		 */
		short code;
		byte tag;
		short flags;
		/**
		 * Used as a bit field by hasIndexSix, isActive and isComplete.
		 */
		short index;
		EncoderState.Chunk valueBuf;

		static {
			// Registers a factory when the class is initialized, so code that creates instances by
			// class through FactoryRegistry gets a fresh Cell from either method.
			FactoryRegistry.register(RecordTable.Cell.class, new ObjectFactory() {
				public RecordTable.Cell newInstance() {
					return new RecordTable.Cell();
				}

				@Override
				public Object create() {
					return newInstance();
				}
			});
		}

		public Cell() {
			keyBuf = new EncoderState.Chunk();
			valueBuf = new EncoderState.Chunk();
		}

		boolean hasKind18() {
			// True only when both bits 8 and 16 (24 = 0x18) are set: flags 0x1A masks to 0x18 and
			// passes, while flags 0x10 fails.
			return (this.flags & 24) == 24;
		}

		boolean hasKind30() {
			// Needs both bits 16 and 32 (48 = 0x30) set in flags.
			return (this.flags & 48) == 48;
		}

		boolean hasIndexSix() {
			// Needs both bits 2 and 4 set in index; e.g. index 7 passes, index 4 fails.
			return (this.index & 6) == 6;
		}

		/**
		 * The token holds the start of this attribute.
		 */
		boolean isActive() {
			// Both bits 8 and 16 of index must be set: 0x1C passes, 0x08 does not.
			return (this.index & 0x18) == 0x18;
		}

		/**
		 * The token holds the end of this attribute.
		 */
		boolean isComplete() {
			// Both bits 16 and 32 of index must be set.
			return (this.index & 0x30) == 0x30;
		}

		/**
		 * The name of this attribute has ended.
		 */
		boolean isMarked() {
			// Both bits 2 and 4 of flags must be set.
			return (this.flags & 6) == 6;
		}

		short getKindBits() {
			// Keeps bits 8, 16 and 32 (56 = 0x38) of flags: flags 0x5A yields 0x18.
			return (short)(this.flags & 56);
		}

		short getIndex() {
			return this.index;
		}

		void setIndex(short value) {
			this.index = value;
		}

		boolean isFlag40() {
			return (short)(this.flags & 64) == 64;
		}

		void setFlag40(boolean value) {
			// Sets or clears bit 64; the clearing mask 191 (0xBF) keeps only the remaining
			// low-byte bits, so flags is left within its low byte, as the 127 mask in setFlag80
			// also does.
			this.flags = value ? (short)(this.flags | 64) : (short)(this.flags & 191);
		}

		void setFlag80(boolean value) {
			this.flags = value ? (short)(this.flags | 128) : (short)(this.flags & 127);
		}
		public Cell copy() {
			// Filling a newly constructed cell gives the copy its own Chunk objects instead of
			// sharing this cell's.
			Cell slice = new Cell();
			this.copyTo(slice);
			return slice;
		}

		public void copyTo(Cell dest) {
			// Overwrites every field of dest; the chunks are copied into dest's existing Chunk
			// objects, so dest needs non-null buffers, which the constructor provides.
			dest.code = this.code;
			dest.tag = this.tag;
			dest.flags = this.flags;
			dest.index = this.index;
			this.keyBuf.copyTo(dest.keyBuf);
			this.valueBuf.copyTo(dest.valueBuf);
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean isEqualTo(Cell other) {
			// Compares all six fields, with the chunks compared through ObjectHelper.areEqual.
			return other.code == code && other.tag == tag && other.flags == flags && other.index == index
				&& ObjectHelper.areEqual(other.keyBuf, keyBuf) && ObjectHelper.areEqual(other.valueBuf, valueBuf);
		}

		@Override
		public int hashCode() {
			int prime = 31;
			// Folds keyBuf, code, flags, index, tag and valueBuf, in that order, into a base-31
			// polynomial that starts from 1, treating a null chunk as 0; these are the same fields
			// that equals compares.
			return 31 * (31 * (31 * (31 * (31 * (31 * 1 + (keyBuf == null ? 0 : keyBuf.hashCode())) + code) + flags) + index) + tag)
				+ (valueBuf == null ? 0 : valueBuf.hashCode());
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			// Rejects null, accepts the same reference, rejects other types, and only then
			// compares fields.
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof Cell)) {
				return false;
			}
			return isEqualTo((Cell) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((Cell) target);
		}
	}

	/**
	 * Row writer associated with a Cell's key buffer.
	 */
	static class CellUpdater extends Struct {
		/**
		 * The only state; every method reaches its cell through table.currentIndex.
		 */
		private RecordTable table;

		/**
		 * Leaves table null, so the instance is usable only after copyTo from a bound instance
		 * fills it, as copy() does.
		 */
		public CellUpdater() {}

		CellUpdater(RecordTable t) {
			this.table = t;
		}

		void syncKey() {
			// Moves the table's shared key position back to the start of the current cell's key.
			table.keyBuffer.set(table.cells[table.currentIndex].keyBuf.getPosition());
		}

		void writeTo(CharSink sink) {
			// The one-element array lets writeChunk hand back a different chunk; copying element 0
			// into the cell keeps that result whether the chunk was replaced or changed in place.
			final EncoderState.Chunk[] chunks = new EncoderState.Chunk[] { table.cells[table.currentIndex].keyBuf };
			table.writeChunk(chunks, sink);
			chunks[0].copyTo(table.cells[table.currentIndex].keyBuf);
		}

		void clear() {
			// Resyncing after the clear sets keyBuffer to the emptied key's position rather than
			// the old one.
			table.cells[table.currentIndex].keyBuf.clear();
			this.syncKey();
		}

		public void copyTo(CellUpdater dest) {
			// Shares the table reference, so a copy views and moves the same table state rather
			// than a snapshot.
			dest.table = table;
		}

		public CellUpdater copy() {
			CellUpdater result = new CellUpdater();
			copyTo(result);
			return result;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean isEqualTo(CellUpdater other) {
			// Two updaters are equal when they refer to equal tables, whatever cell is current.
			return ObjectHelper.areEqual(other.table, table);
		}

		@Override
		public int hashCode() {
			int prime = 31;
			return 31 * 1 + (table == null ? 0 : table.hashCode());
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof CellUpdater)) {
				return false;
			}
			return isEqualTo((CellUpdater) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((CellUpdater) target);
		}
	}

	/**
	 * Row reader associated with a Cell's value buffer.
	 */
	static class CellReader extends Struct {
		private RecordTable table;

		public CellReader() {}

		CellReader(RecordTable t) {
			this.table = t;
		}

		int length() {
			// Length comes from readLength on the current cell's value chunk.
			final EncoderState.Chunk[] chunks = new EncoderState.Chunk[] { table.cells[table.currentIndex].valueBuf };
			return table.readLength(chunks);
		}

		boolean isActive() {
			final EncoderState.Chunk[] chunks = new EncoderState.Chunk[] { table.cells[table.currentIndex].valueBuf };
			// Reads the current value as a boolean through readBoolean, unlike Cell.isActive,
			// which tests index bits.
			return table.readBoolean(chunks);
		}

		boolean isValid() {
			final EncoderState.Chunk[] chunks = new EncoderState.Chunk[] { table.cells[table.currentIndex].valueBuf };
			return table.isValid(chunks);
		}

		CharSlice getRange() {
			// Starts at the value's char offset but takes only the length of the command at
			// valueBuf.start, so the slice covers the value's first command.
			return new CharSlice(table.chars,
				table.cells[table.currentIndex].valueBuf.offset,
				table.commands[table.cells[table.currentIndex].valueBuf.start].getLength());
		}

		int read(char[] target, int offset, int count) {
			final EncoderState.Chunk[] chunks = new EncoderState.Chunk[] { table.cells[table.currentIndex].valueBuf };
			// Passing valueBuffer ties reads to the shared position that seekTo, next, seekKey and
			// rewind reset.
			final EncoderState.Position[] positions = new EncoderState.Position[] { table.valueBuffer };
			return table.readChars(chunks, positions, target, offset, count);
		}

		void rewind() {
			// Returns the shared value position to the start of the current cell's value.
			table.valueBuffer.set(table.cells[table.currentIndex].valueBuf.getPosition());
		}

		void normalize() {
			// Clears the value through clearChunk, stores the possibly replaced chunk back in the
			// cell, then rewinds so that valueBuffer starts from the cleared value's position
			// rather than a stale one.
			final EncoderState.Chunk[] chunks = new EncoderState.Chunk[] { table.cells[table.currentIndex].valueBuf };
			table.clearChunk(chunks);
			chunks[0].copyTo(table.cells[table.currentIndex].valueBuf);
			this.rewind();
		}

		void writeTo(CharSink sink) {
			// Same copy-back pattern as CellUpdater.writeTo, applied to the value chunk.
			final EncoderState.Chunk[] chunks = new EncoderState.Chunk[] { table.cells[table.currentIndex].valueBuf };
			table.writeChunk(chunks, sink);
			chunks[0].copyTo(table.cells[table.currentIndex].valueBuf);
		}
		String readString(int maxLength) {
			final EncoderState.Chunk[] chunks = new EncoderState.Chunk[] { table.cells[table.currentIndex].valueBuf };
			// maxLength is passed straight to the table's readString.
			return table.readString(chunks, maxLength);
		}

		boolean matches(String s) {
			final EncoderState.Chunk[] chunks = new EncoderState.Chunk[] { table.cells[table.currentIndex].valueBuf };
			// Compares the current value with s through the table's matches.
			return table.matches(chunks, s);
		}

		public void copyTo(CellReader dest) {
			// Shares the table reference, like every view here.
			dest.table = table;
		}

		public CellReader copy() {
			CellReader result = new CellReader();
			copyTo(result);
			return result;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean isEqualTo(CellReader other) {
			return ObjectHelper.areEqual(other.table, table);
		}

		@Override
		public int hashCode() {
			int prime = 31;
			return 31 * 1 + (table == null ? 0 : table.hashCode());
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof CellReader)) {
				return false;
			}
			return isEqualTo((CellReader) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((CellReader) target);
		}
	}

	/**
	 * Entry writer associated with the table header (prefix).
	 */
	static class HeaderEditor extends com.aspose.email.system.Struct {
		private RecordTable table;

		public HeaderEditor() {}

		HeaderEditor(RecordTable t) {
			this.table = t;
		}

		void syncHeader() {
			// Sets suffixBuffer to the prefix chunk's position; clear relies on this to realign it
			// after emptying the prefix.
			table.suffixBuffer.set(table.prefixBuffer.getPosition());
		}

		void writeTo(CharSink sink) {
			// The one-element array carries back any chunk writeChunk supplies, which then
			// replaces the table's prefix.
			final EncoderState.Chunk[] chunks = new EncoderState.Chunk[] { table.prefixBuffer };
			table.writeChunk(chunks, sink);
			chunks[0].copyTo(table.prefixBuffer);
		}

		void clear() {
			// Clearing first and syncing second makes suffixBuffer take the emptied prefix's
			// position.
			table.prefixBuffer.clear();
			this.syncHeader();
		}

		public void copyTo(HeaderEditor dest) {
			dest.table = table;
		}

		public HeaderEditor copy() {
			HeaderEditor result = new HeaderEditor();
			copyTo(result);
			return result;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean isEqualTo(HeaderEditor other) {
			return ObjectHelper.areEqual(other.table, table);
		}

		@Override
		public int hashCode() {
			int prime = 31;
			return 31 * 1 + (table == null ? 0 : table.hashCode());
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof HeaderEditor)) {
				return false;
			}
			return isEqualTo((HeaderEditor) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((HeaderEditor) target);
		}
	}

	/**
	 * Entry writer for the record trailer.
	 */
	static class TrailerEditor extends com.aspose.email.system.Struct {
		private RecordTable table;

		public TrailerEditor() {}

		TrailerEditor(RecordTable t) {
			this.table = t;
		}

		void writeTo(CharSink sink) {
			// Writes the trailer with the same copy-back pattern; unlike HeaderEditor there is no
			// clear or position sync step.
			final EncoderState.Chunk[] chunks = new EncoderState.Chunk[] { table.trailerBuffer };
			table.writeChunk(chunks, sink);
			chunks[0].copyTo(table.trailerBuffer);
		}

		public void copyTo(TrailerEditor dest) {
			dest.table = table;
		}

		public TrailerEditor copy() {
			TrailerEditor result = new TrailerEditor();
			copyTo(result);
			return result;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean isEqualTo(TrailerEditor other) {
			return ObjectHelper.areEqual(other.table, table);
		}

		@Override
		public int hashCode() {
			int prime = 31;
			return 31 * 1 + (table == null ? 0 : table.hashCode());
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof TrailerEditor)) {
				return false;
			}
			return isEqualTo((TrailerEditor) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((TrailerEditor) target);
		}
	}

	/**
	 * Reusable cursor over Cell entries in a RecordTable.
	 */
	static class CellCursor extends Struct {
		private RecordTable table;

		public CellCursor() {}

		CellCursor(RecordTable t) {
			this.table = t;
		}

		int length() {
			// Counts the cells in the live range, its end excluded: firstIndex 2 and lastIndex 5
			// give 3 cells (2, 3, 4).
			return table.lastIndex - table.firstIndex;
		}

		EntryCursor toRange() {
			// Hands the table itself to EntryCursor, not a copy of the range.
			return new EntryCursor(table);
		}

		EntryCursor seekTo(int index) {
			// No bounds check: index must be valid for the cells array, and nothing keeps it
			// inside the live range.
			table.currentIndex = index;
			table.keyBuffer.set(table.cells[index].keyBuf.getPosition());
			table.valueBuffer.set(table.cells[index].valueBuf.getPosition());
			return new EntryCursor(table);
		}

		boolean next() {
			// Trace with firstIndex 0, lastIndex 2: after reset currentIndex is -1; calls return
			// true (0), true (1), false (2), and further calls stay at 2 and return false; with an
			// empty range the first call already returns false.
			if (table.currentIndex != table.lastIndex) {
				table.currentIndex++;
				if (table.currentIndex != table.lastIndex) {
					// Seek to start of data so it can be read in sequence.
					table.keyBuffer.set(table.cells[table.currentIndex].keyBuf.getPosition());
					table.valueBuffer.set(table.cells[table.currentIndex].valueBuf.getPosition());
				}
			}
			return table.currentIndex != table.lastIndex;
		}

		void reset() {
			// Parks one before firstIndex so the next call to next lands on the first cell;
			// positions are not loaded until then.
			table.currentIndex = table.firstIndex - 1;
		}

		CellCursor asCursor() {
			return this;
		}

		boolean seekKey(short keyByte) {
			// Linear scan that stops at the first cell whose code equals keyByte, so the earliest
			// duplicate wins; on a miss currentIndex and both positions stay unchanged.
			for (int i = table.firstIndex; i < table.lastIndex; i++) {
				if (table.cells[i].code == keyByte) {
					table.currentIndex = i;
					table.keyBuffer.set(table.cells[i].keyBuf.getPosition());
					table.valueBuffer.set(table.cells[i].valueBuf.getPosition());
					return true;
				}
			}
			return false;
		}

		public void copyTo(CellCursor dest) {
			dest.table = table;
		}

		public CellCursor copy() {
			CellCursor result = new CellCursor();
			copyTo(result);
			return result;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean isEqualTo(CellCursor other) {
			return ObjectHelper.areEqual(other.table, table);
		}

		@Override
		public int hashCode() {
			int prime = 31;
			return 31 * 1 + (table == null ? 0 : table.hashCode());
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof CellCursor)) {
				return false;
			}
			return isEqualTo((CellCursor) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((CellCursor) target);
		}
	}

	// ── Bitmask enums ──────────────────────────────────────────────────

	/**
	 * Registered bitmask values.
	 */
	static final class StatusFlags {
		static {
			// Registers, when the class is initialized, a Short-backed enum whose constant names
			// come from StringDecoder and whose values combine bits 8 to 128, such as 24 (8|16)
			// and 56 (8|16|32); the private constructor keeps the holder from being instantiated.
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
				StatusFlags.class, Short.class) {
				{
					addConstant(StringDecoder.decode(new byte[]{}), 24L);
					addConstant(StringDecoder.decode(new byte[]{}), 56L);
					addConstant(StringDecoder.decode(new byte[]{}), 16L);
					addConstant(StringDecoder.decode(new byte[]{}), 128L);
					addConstant(StringDecoder.decode(new byte[]{}), 48L);
					addConstant(StringDecoder.decode(new byte[]{}), 56L);
					addConstant(StringDecoder.decode(new byte[]{}), 0L);
					addConstant(StringDecoder.decode(new byte[]{}), 64L);
				}
			});
		}

		private StatusFlags() {}
	}

	/**
	 * Registered bitmask values.
	 */
	static final class LayoutMasks {
		static {
			// Values combine bits 1 to 32: 63 sets all six, 62 all but bit 1, and 30 is 2|4|8|16.
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
				LayoutMasks.class, Short.class) {
				{
					addConstant(StringDecoder.decode(new byte[]{}), 3L);
					addConstant(StringDecoder.decode(new byte[]{}), 24L);
					addConstant(StringDecoder.decode(new byte[]{}), 7L);
					addConstant(StringDecoder.decode(new byte[]{}), 31L);
					addConstant(StringDecoder.decode(new byte[]{}), 63L);
					addConstant(StringDecoder.decode(new byte[]{}), 56L);
					addConstant(StringDecoder.decode(new byte[]{}), 2L);
					addConstant(StringDecoder.decode(new byte[]{}), 16L);
					addConstant(StringDecoder.decode(new byte[]{}), 0L);
					addConstant(StringDecoder.decode(new byte[]{}), 6L);
					addConstant(StringDecoder.decode(new byte[]{}), 30L);
					addConstant(StringDecoder.decode(new byte[]{}), 62L);
					addConstant(StringDecoder.decode(new byte[]{}), 48L);
				}
			});
		}

		private LayoutMasks() {}
	}

	/**
	 * Registered bitmask values.
	 */
	static final class TypeMasks {
		static {
			// Values stay within the low three bits; 7 sets all three and 6 is 2|4.
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
				TypeMasks.class, Short.class) {
				{
					addConstant(StringDecoder.decode(new byte[]{}), 3L);
					addConstant(StringDecoder.decode(new byte[]{}), 7L);
					addConstant(StringDecoder.decode(new byte[]{}), 2L);
					addConstant(StringDecoder.decode(new byte[]{}), 6L);
					addConstant(StringDecoder.decode(new byte[]{}), 0L);
				}
			});
		}

		private TypeMasks() {}
	}

	/**
	 * Registered bitmask values.
	 */
	static final class AttributeMasks {
		static {
			// Values mix low bits with bit 128: 135 is 128|7, 134 is 128|6 and 176 is 128|48.
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
				AttributeMasks.class, Short.class) {
				{
					addConstant(StringDecoder.decode(new byte[]{}), 56L);
					addConstant(StringDecoder.decode(new byte[]{}), 128L);
					addConstant(StringDecoder.decode(new byte[]{}), 24L);
					addConstant(StringDecoder.decode(new byte[]{}), 3L);
					addConstant(StringDecoder.decode(new byte[]{}), 7L);
					addConstant(StringDecoder.decode(new byte[]{}), 135L);
					addConstant(StringDecoder.decode(new byte[]{}), 16L);
					addConstant(StringDecoder.decode(new byte[]{}), 2L);
					addConstant(StringDecoder.decode(new byte[]{}), 0L);
					addConstant(StringDecoder.decode(new byte[]{}), 48L);
					addConstant(StringDecoder.decode(new byte[]{}), 176L);
					addConstant(StringDecoder.decode(new byte[]{}), 6L);
					addConstant(StringDecoder.decode(new byte[]{}), 134L);
				}
			});
		}

		private AttributeMasks() {}
	}

	// ── RecordTable API ───────────────────────────────────────────────────

	/**
	 * Clears the header state, the buffers and the cell range.
	 */
	void start() {
		// Zeroing the header makes every header accessor report 0 until the fields are set again.
		kindCode = 0;
		level = 0;
		typeBits = 0;
		flags = 0;
		extraBits = 0;
		mode = 0;
		prefixBuffer.clear();
		trailerBuffer.clear();
		suffixBuffer.reset();
		headerBuffer.reset();
		// Equal bounds make an empty range: a cursor's length is 0, and next from -1 reaches
		// lastIndex at once and returns false.
		lastIndex = 0;
		firstIndex = 0;
		// -1 means no current cell; readers and updaters index cells[currentIndex] and would throw
		// until a cursor positions one.
		currentIndex = -1;
		keyBuffer.reset();
		valueBuffer.reset();
	}

	/**
	 * Creates a reusable cursor over this table's cells.
	 */
	CellCursor newCursor() {
		// Each call builds a new cursor, but all cursors move the one currentIndex kept by this
		// table, so interleaving two of them moves both.
		return new CellCursor(this);
	}

	/**
	 * The layout flags value.
	 */
	short getFlags() {
		return flags;
	}

	/**
	 * Sets the layout flags.
	 */
	void setFlags(short value) {
		flags = value;
	}

	// ── Attribute flag queries ────────────────────────────────────────────

	/**
	 * True when the prefix buffer is not empty.
	 */
	boolean hasPrefix() {
		// Tests the prefix chunk itself, not any header flag.
		return !prefixBuffer.isEmpty();
	}

	/**
	 * Checks flags bit 0x40.
	 */
	boolean isFlag40() {
		// The four flag tests check single bits of the header flags, 64, 128, 32 and 16,
		// independently of one another.
		return (flags & 64) == 64;
	}

	/**
	 * Checks flags bit 0x80.
	 */
	boolean isFlag80() {
		return (flags & 128) == 128;
	}

	/**
	 * Checks flags bit 0x20.
	 */
	boolean isFlag20() {
		return (flags & 32) == 32;
	}

	/**
	 * Checks flags bit 0x10.
	 */
	boolean isFlag10() {
		return (flags & 16) == 16;
	}

	// ── Additional mode/status accessors ──────────────────────────────

	boolean hasExtraMask3() {
		// Both bits 1 and 2 must be set: extraBits 7 passes, 2 fails.
		return (extraBits & 3) == 3;
	}

	boolean hasExtraMask6() {
		// hasExtraMask6 and hasModeMask6 need both bits 2 and 4, the first in extraBits and the
		// second in mode.
		return (extraBits & 6) == 6;
	}

	boolean hasModeMask6() {
		return (mode & 6) == 6;
	}

	/**
	 * Extra packed status bits.
	 */
	short getExtraBits() {
		return extraBits;
	}

	/**
	 * The status mode.
	 */
	short getMode() {
		return mode;
	}

	/** Creates a writer for the table prefix (header). */
	HeaderEditor newHeaderEditor() {
		return new HeaderEditor(this);
	}

	/**
	 * The type bit structure.
	 */
	short getTypeBits() {
		return typeBits;
	}

	/**
	 * Record kind code.
	 */
	byte getKind() {
		return kindCode;
	}

	/**
	 * Nesting level.
	 */
	byte getLevel() {
		return level;
	}

	/**
	 * Returns the base kind discriminator.
	 */
	byte getBaseKind() {
		// Value kept by EncoderState, separate from the kindCode returned by getKind.
		return super.getDiscriminator();
	}

	/**
	 * True while the current text token holds only whitespace (its runs as in clearChunk), so the text
	 * that starts the document is not yet there.
	 */
	boolean isPending() {
		// Walks the commands of the write cursor's token, advancing offset by each command's
		// length so it always indexes the chars of the command being checked.
		int offset = writeCursor.offset;
		for (int i = writeCursor.start; i < writeCursor.end; i++) {
			Command command = commands[i];
			int length = command.getLength();
			// Raw runs store their characters, so each one is classified; the first non-whitespace
			// char ends the check.
			if (command.getKind() == RUN_RAW) {
				for (int n = 0; n < length; n++) {
					if (!CharClass.isWhitespace(CharClass.classify(chars[offset + n]))) {
						return false;
					}
				}
			} else if (command.getKind() == RUN_MATCH) {
				// A match run's tag length is treated as one character value; a value above 0xFFFF
				// cannot become a single char and ends the check with false.
				int value = command.getTagLength();
				if (value > 0xFFFF || !CharClass.isWhitespace(CharClass.classify((char) value))) {
					return false;
				}
			}
			// Commands of other kinds are not examined, but their length still advances offset so
			// later runs line up with their chars.
			offset += length;
		}
		// Reached when every run was whitespace, including a token with no commands.
		return true;
	}

	/** Creates a writer for the table footer. */
	TrailerEditor newTrailerEditor() {
		// Like the other views, the editor holds only this table reference.
		return new TrailerEditor(this);
	}
}
