package com.aspose.email;

import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;

class CommandWriter {
	protected int windowSize;
	protected byte mode;
	protected int position;
	protected EncoderState state;
	protected boolean dirty;

	/**
	 * <p>
	 * Initializes a new instance of the {@link com.aspose.email.CommandWriter}
	 * class.
	 * <p>
	 * 
	 * @param state
	 *            The state.
	 * @param input
	 *            The input.
	 * @param windowSize
	 *            The maximum number of commands.
	 */
	public CommandWriter(EncoderState state, char[] input, int windowSize) {
		this.windowSize = windowSize;

		this.state = state;
		this.state.chars = input;

		int initialCapacity = 64;
		this.state.commands = (EncoderState.Command[]) Array.unboxing(Array
				.createInstance(TypeConverter.toType(EncoderState.Command.class), initialCapacity));
	}

	/**
	 * <p>
	 * Advances to.
	 * <p>
	 * 
	 * @param position
	 *            The position.
	 */
	void advanceTo(int position) {
		state.commands[state.writeCursor.end++].set(0, 0, 0, position - this.position, 0);
		this.position = position;
	}

	/**
	 * <p>
	 * Writes the match.
	 * <p>
	 * 
	 * @param state
	 *            The state.
	 * @param position
	 *            The position.
	 * @param originalPosition
	 *            The original position.
	 * @param length
	 *            The length.
	 */
	public void writeMatch(long state, int position, int originalPosition, int length) {
		this.writeRecord(0xC0000000L, state, 0x1000000L, position, originalPosition, length);
	}

	/**
	 * <p>
	 * Writes a record.
	 * <p>
	 * 
	 * @param tag
	 *            The tag.
	 * @param firstPosition
	 *            The first position.
	 * @param secondPosition
	 *            The second position.
	 * @param firstLength
	 *            The first length.
	 * @param secondLength
	 *            The second length.
	 * @param tagLength
	 *            The tag length.
	 */
	void writeRecord(long tag, long firstPosition, long secondPosition, int firstLength, int secondLength,
			int tagLength) {
		this.state.commands[this.state.writeCursor.end++].set(tag, firstPosition, secondPosition,
				secondLength - firstLength, tagLength);
		this.position = secondLength;
	}

	/**
	 * <p>
	 * Writes the literal.
	 * <p>
	 * 
	 * @param state
	 *            The state.
	 * @param position
	 *            The position.
	 * @param originalPosition
	 *            The original position.
	 */
	public void writeLiteral(long state, int position, int originalPosition) {
		this.writeRecord(0x40000000L, 0, state, this.position, position, originalPosition);
	}

	/**
	 * <p>
	 * Writes the raw record.
	 * <p>
	 * 
	 * @param state
	 *            The state.
	 * @param position
	 *            The position.
	 * @param originalPosition
	 *            The original position.
	 */
	public void writeRaw(long state, int position, int originalPosition) {
		this.writeRecord(0x80000000L, state, 0x1000000L, position, originalPosition, 0);
	}

	/**
	 * <p>
	 * Sets the portion.
	 * <p>
	 * 
	 * @param input
	 *            The input.
	 * @param index
	 *            The index.
	 */
	public void setInput(char[] input, int index) {
		if (input != this.state.chars || index != this.state.writeCursor.offset) {
			this.state.chars = input;

			if (index != this.state.writeCursor.offset) {
				this.shift(index - this.state.writeCursor.offset);
			}
		}
	}

	/**
	 * <p>
	 * Flushes the data.
	 * <p>
	 */
	public void flush() {
		mode = 5;
		dirty = true;
		state.readCursor.copyFrom(state.writeCursor.getPosition());
	}

	/**
	 * <p>
	 * Ensures the capacity.
	 * <p>
	 * 
	 * @param capacity
	 *            The number of additional commands.
	 * @return A value indicating whether this instance can ensure capacity.
	 */
	private boolean ensureCapacity(int capacity) {
		int newCapacity;
		if (this.state.commands.length <= this.windowSize / 2) {
			newCapacity = MathHelper.max(this.state.commands.length * 2, this.state.writeCursor.end + capacity);
		} else {
			newCapacity = this.windowSize;
		}

		if (newCapacity - this.state.writeCursor.end < capacity) {
			return false;
		}

		EncoderState.Command[] target = (EncoderState.Command[]) Array.unboxing(Array
				.createInstance(TypeConverter.toType(EncoderState.Command.class), newCapacity));
		Array.copy(Array.boxing(this.state.commands), 0, Array.boxing(target), 0, this.state.writeCursor.end);
		this.state.commands = target;
		return true;
	}

	/**
	 * <p>
	 * Sets the tag.
	 * <p>
	 * 
	 * @param tag
	 *            The tag.
	 * @return The result.
	 */
	public byte setTag(byte tag) {
		this.state.tag = tag;
		mode = 5;
		dirty = true;
		return tag;
	}

	/**
	 * <p>
	 * Sets the tag and count.
	 * <p>
	 * 
	 * @param tag
	 *            The tag.
	 * @param count
	 *            The count.
	 * @return The result.
	 */
	public byte setTagAndCount(byte tag, int count) {
		this.state.tag = tag;
		this.state.count = count;
		mode = 5;
		dirty = true;
		return tag;
	}

	/**
	 * <p>
	 * Reserves the specified capacity.
	 * <p>
	 * 
	 * @param capacity
	 *            The capacity.
	 * @return The result.
	 */
	public boolean reserve(int capacity) {
		if (this.state.writeCursor.end + capacity > this.state.commands.length) {
			return ensureCapacity(capacity);
		}

		return true;
	}

	/**
	 * <p>
	 * Tries to advance.
	 * <p>
	 * 
	 * @param state
	 *            The number of commands to reserve.
	 * @param origigalPosition
	 *            The origigal position.
	 * @return The result.
	 */
	public boolean tryAdvance(int state, int origigalPosition) {
		if (origigalPosition != this.position) {
			state++;
		}

		if (this.state.writeCursor.end + state > this.state.commands.length && !this.ensureCapacity(state)) {
			return false;
		}

		if (origigalPosition != this.position) {
			this.advanceTo(origigalPosition);
		}

		return true;
	}

	/**
	 * <p>
	 * Shifts the specified count.
	 * <p>
	 * 
	 * @param count
	 *            The count.
	 */
	protected void shift(int count) {
		this.state.writeCursor.offset += count;
		this.state.readCursor.offset += count;
		this.position += count;
	}

	/**
	 * <p>
	 * Resets this instance.
	 * <p>
	 */
	public void reset() {
		if ((mode & 0xff) > 0) {
			state.reset();
			position = 0;
			dirty = false;
			mode = 0;
		}
	}

	/**
	 * <p>
	 * Sets the position.
	 * <p>
	 * 
	 * @param flags
	 *            The flags.
	 */
	public void setPosition(int flags) {
		this.state.tag = 2;
		mode = 10;
		this.state.writeCursor.offset = flags;
		this.position = flags;
	}

	/**
	 * <p>
	 * Gets a value indicating whether this instance is active.
	 * <p>
	 * 
	 */
	public boolean isActive() {
		return mode != 0;
	}

	/**
	 * <p>
	 * Gets the state.
	 * <p>
	 * 
	 */
	public EncoderState getState() {
		return state;
	}

	/**
	 * <p>
	 * Gets a value indicating whether this instance is dirty.
	 * <p>
	 * 
	 */
	public boolean isDirty() {
		return dirty;
	}

	public boolean beginRun(int count, int position) {
		return tryAdvance(count, position);
	}

	public boolean hasRoomFor(int capacity) {
		return reserve(capacity);
	}

	public void emitText(long kind, int start, int end) {
		writeRaw(kind, start, end);
	}

	public void emitTextEntity(long kind, int start, int end, int code) {
		writeMatch(kind, start, end, code);
	}
}
