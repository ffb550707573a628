package com.aspose.email;

import com.aspose.email.system.Struct;

/**
 * The state shared by the tokenizers and encoders of the text conversion pipeline: the character buffer, the
 * list of runs (commands) written over it, the fragment of runs that makes the current token (writeCursor) and
 * the read position in it (readCursor).
 * Holds the UTF-16 helpers for code points above the Basic Multilingual Plane.
 */
class EncoderState
{
	/**
	 * Run kinds sit in the top two bits of a 32-bit word: bit 30 is special, bit 31 raw, both a
	 * literal; zero marks a run over dropped input.
	 */
	static final long RUN_INVALID = 0L;
	static final long RUN_SPECIAL = 0x40000000L;
	static final long RUN_RAW = 0x80000000L;
	static final long RUN_MATCH = 0xC0000000L;

	/**
	 * Runs lie end to end over chars: every run, whatever its kind, covers getLength() buffer
	 * characters, so a fragment's offset advances by each run's length.
	 */
	char[] chars;
	Command[] commands;
	Chunk writeCursor = new Chunk();
	Position readCursor = new Position();
	byte tag;
	byte baseKind;
	int count;

	void reset()
	{
		this.tag = 0;
		this.baseKind = 0;
		this.count = 0;
		this.writeCursor.reset();
		this.readCursor.reset();
	}

	byte getByteValue()
	{
		return this.tag;
	}

	byte getDiscriminator()
	{
		// the token's type (what setTag/setPosition/setCodeAndLength write and the tokenizers return)
		return this.tag;
	}

	boolean isEmpty()
	{
		return this.writeCursor.start == this.writeCursor.end;
	}

	/**
	 * Compares the characters from index with str from position p; str must already be in lower case.
	 */
	boolean matchAt(int index, String str, int p)
	{
		// A prefix test: buffer characters after the match are not looked at, but running off the
		// end of the buffer fails.
		for (int i = p; i < str.length(); i++, index++)
		{
			if (index >= this.chars.length || CharClass.fold(this.chars[index]) != str.charAt(i))
				return false;
		}
		return true;
	}

	/**
	 * Compares the text of a fragment with str (lower case), ignoring case; the fragment is left as it was.
	 */
	boolean matchSpan(Chunk[] span, String str)
	{
		Chunk fragment = span[0];
		int pos = 0;
		int offset = fragment.offset;
		for (int run = fragment.start; run < fragment.end; run++)
		{
			Command command = this.commands[run];
			long kind = command.getKind();
			if (kind == RUN_RAW)
			{
				for (int i = 0; i < command.getLength(); i++)
				{
					if (pos >= str.length() || CharClass.fold(this.chars[offset + i]) != str.charAt(pos++))
						return false;
				}
			}
			else if (kind == RUN_MATCH)
			{
				// For a literal run the tag length holds the code point it stands for.
				int value = command.getTagLength();
				if (matchLength(value) == 1)
				{
					if (pos >= str.length() || CharClass.fold((char) value) != str.charAt(pos++))
						return false;
				}
				else
				{
					// A supplementary code point must match both surrogates exactly; only
					// single-unit values are case-folded.
					if (pos + 1 >= str.length() || highSurrogate(value) != str.charAt(pos) || lowSurrogate(value) != str.charAt(pos + 1))
						return false;
					pos += 2;
				}
			}
			offset += command.getLength();
		}
		// All of str must be used up, so this is an exact match, unlike matchAt.
		return pos == str.length();
	}

	/**
	 * Reads the text of the current token from position[0] into buffer; the position moves past what was read.
	 */
	int read(Position[] position, char[] buffer, int startIndex, int count)
	{
		Position pos = position[0];
		int written = 0;
		while (pos.commandIndex < this.writeCursor.end && written < count)
		{
			Command command = this.commands[pos.commandIndex];
			long kind = command.getKind();
			if (kind == RUN_RAW)
			{
				// A raw run may be read in parts; runOffset keeps the progress so the next call
				// resumes mid-run.
				int n = Math.min(command.getLength() - pos.runOffset, count - written);
				System.arraycopy(this.chars, pos.offset + pos.runOffset, buffer, startIndex + written, n);
				written += n;
				pos.runOffset += n;
			}
			else if (kind == RUN_MATCH)
			{
				int value = command.getTagLength();
				if (matchLength(value) == 1)
				{
					buffer[startIndex + written++] = (char) value;
					pos.runOffset = command.getLength();
				}
				else if (pos.runOffset == 0 && count - written >= 2)
				{
					buffer[startIndex + written++] = highSurrogate(value);
					buffer[startIndex + written++] = lowSurrogate(value);
					pos.runOffset = command.getLength();
				}
				else if (pos.runOffset == 0)
				{
					break;
				}
				else
				{
					pos.runOffset = command.getLength();
				}
			}
			else
			{
				// Special and dropped runs give no text; they are only stepped over.
				pos.runOffset = command.getLength();
			}
			if (pos.runOffset >= command.getLength())
			{
				// The buffer offset moves by the run's length, which counts input characters
				// covered, not characters written.
				pos.offset += command.getLength();
				pos.runOffset = 0;
				pos.commandIndex++;
			}
		}
		return written;
	}

	/**
	 * Whether a fragment holds any run.
	 */
	boolean isValid(Chunk[] span)
	{
		return span[0].start != span[0].end;
	}

	boolean checkSlot(Chunk[] span)
	{
		return readBoolean(span);
	}

	boolean matches(Chunk[] span, String str)
	{
		return matchSpan(span, str);
	}

	boolean slotEquals(Chunk[] span, String str)
	{
		return matchSpan(span, str);
	}

	/**
	 * The number of text characters of a fragment.
	 */
	int readLength(Chunk[] span)
	{
		int length = 0;
		for (int run = span[0].start; run < span[0].end; run++)
		{
			Command command = this.commands[run];
			if (command.getKind() == RUN_RAW)
				length += command.getLength();
			else if (command.getKind() == RUN_MATCH)
				length += matchLength(command.getTagLength());
		}
		return length;
	}

	/**
	 * Reads the text of a fragment from position[0] (which must lie in it) into buffer.
	 */
	int readChars(Chunk[] span, Position[] position, char[] buffer, int startIndex, int count)
	{
		Chunk saved = new Chunk();
		this.writeCursor.copyTo(saved);
		// read() stops at writeCursor.end, so the end is borrowed for the fragment and restored in
		// finally, even if reading throws.
		this.writeCursor.end = span[0].end;
		try
		{
			return read(position, buffer, startIndex, count);
		}
		finally
		{
			saved.copyTo(this.writeCursor);
		}
	}

	int compareSlot(Chunk[] span, Position[] position, char[] buffer, int startIndex, int count)
	{
		return readChars(span, position, buffer, startIndex, count);
	}

	/**
	 * The text of a fragment, at most maxLength characters.
	 */
	String readString(Chunk[] span, int maxLength)
	{
		// maxLength must not be negative, or the array allocation fails.
		int length = Math.min(readLength(span), maxLength);
		char[] text = new char[length];
		Position[] position = new Position[] { span[0].getPosition() };
		// n can be below length when the limit falls inside a surrogate pair: for "ab" plus
		// U+1F600 and maxLength 3, n is 2.
		int n = readChars(span, position, text, 0, length);
		return new String(text, 0, n);
	}

	String readSlot(Chunk[] span, int maxLength)
	{
		return readString(span, maxLength);
	}

	/**
	 * Writes the text of a fragment to sink.
	 */
	void writeChunk(Chunk[] span, CharSink sink)
	{
		int offset = span[0].offset;
		for (int run = span[0].start; run < span[0].end; run++)
		{
			Command command = this.commands[run];
			if (command.getKind() == RUN_RAW)
				sink.write(this.chars, offset, command.getLength());
			else if (command.getKind() == RUN_MATCH)
				sink.writeChar(command.getTagLength());
			offset += command.getLength();
		}
	}

	/**
	 * Whether a fragment is one run of plain text, so that its text lies in one piece of the buffer.
	 */
	boolean readBoolean(Chunk[] span)
	{
		return span[0].end == span[0].start + 1 && this.commands[span[0].start].getKind() == RUN_RAW;
	}

	/**
	 * Drops the leading whitespace of a fragment (the runs before its first other character).
	 */
	void clearChunk(Chunk[] span)
	{
		Chunk fragment = span[0];
		while (fragment.start < fragment.end)
		{
			Command command = this.commands[fragment.start];
			int length = command.getLength();
			if (command.getKind() == RUN_RAW)
			{
				int n = 0;
				while (n < length && CharClass.isWhitespace(CharClass.classify(this.chars[fragment.offset + n])))
					n++;
				if (n < length)
				{
					if (n > 0)
					{
						// The run itself is shortened in commands, so every other fragment over
						// that run sees it shortened too.
						command.set(command.getKind(), command.getCode(), command.getExtra(), length - n, command.getTagLength());
						fragment.offset += n;
					}
					return;
				}
			}
			else if (command.getKind() == RUN_MATCH)
			{
				int value = command.getTagLength();
				// A supplementary code point is never treated as whitespace and ends the trimming.
				if (value > 0xFFFF || !CharClass.isWhitespace(CharClass.classify((char) value)))
					return;
			}
			// A run that is all whitespace, special or dropped is removed from the fragment; an
			// all-blank fragment ends empty.
			fragment.offset += length;
			fragment.start++;
		}
	}

	void writeSlot(Chunk[] span, CharSink sink)
	{
		writeChunk(span, sink);
	}

	/**
	 * The text of the current token.
	 */
	TextView getTextBuffer()
	{
		return new TextView(this);
	}

	/**
	 * An iterator over the runs of the current token.
	 */
	PropertyIterator iterator()
	{
		return new PropertyIterator(this);
	}

	/**
	 * A cursor over the runs of the current token.
	 */
	ValueCursor values()
	{
		return new ValueCursor(this);
	}

	/**
	 * Reads an argument of the current token (e.g. the code page of an encoding change).
	 */
	int getArgument()
	{
		return this.count;
	}

	/**
	 * The number of characters of a literal run's code point.
	 */
	static int matchLength(int value)
	{
		return charCount(value);
	}

	/**
	 * The first UTF-16 unit of a literal run's code point.
	 */
	static char firstChar(int value)
	{
		return charCount(value) == 1 ? (char) value : highSurrogate(value);
	}

	/**
	 * The last UTF-16 unit of a literal run's code point.
	 */
	static char lastChar(int value)
	{
		return charCount(value) == 1 ? (char) value : lowSurrogate(value);
	}

	/**
	 * The number of UTF-16 code units of a code point (2 above U+FFFF).
	 */
	static int charCount(int codePoint)
	{
		return codePoint >= 0x10000 ? 2 : 1;
	}

	/**
	 * The high surrogate of a code point above U+FFFF.
	 */
	static char highSurrogate(int codePoint)
	{
		// Example: U+1F600 minus 0x10000 is 0xF600; its top ten bits, 0x3D, give 0xD83D, and its
		// low ten bits, 0x200, give the low surrogate 0xDE00.
		return (char) (0xD800 + ((codePoint - 0x10000) >> 10));
	}

	/**
	 * The low surrogate of a code point above U+FFFF.
	 */
	static char lowSurrogate(int codePoint)
	{
		return (char) (0xDC00 + ((codePoint - 0x10000) & 0x3FF));
	}

	/**
	 * One run over the buffer: its kind (the top bits), code, extra bits, length in characters and the value
	 * that a literal run stands for.
	 */
	static class Command extends Struct<Command>
	{
		/**
		 * Kept as a long: the RUN_ constants are longs above Integer.MAX_VALUE, which an int field
		 * could never equal.
		 */
		private long kind;
		private long code;
		private long extra;
		private int length;
		private int tagLength;

		void set(long kind, long code, long extra, int length, int tagLength)
		{
			this.kind = kind;
			this.code = code;
			this.extra = extra;
			this.length = length;
			this.tagLength = tagLength;
		}

		long getKind()
		{
			return this.kind;
		}

		long getCode()
		{
			return this.code;
		}

		long getExtra()
		{
			return this.extra;
		}

		int getLength()
		{
			return this.length;
		}

		int getTagLength()
		{
			return this.tagLength;
		}

		@Override
		public Command Clone()
		{
			Command copy = new Command();
			CloneTo(copy);
			return copy;
		}

		@Override
		public void CloneTo(Command target)
		{
			target.set(this.kind, this.code, this.extra, this.length, this.tagLength);
		}
	}

	/**
	 * A fragment of the run list: runs start (inclusive) to end (exclusive), the first starting at character
	 * offset of the buffer.
	 */
	static class Chunk extends Struct<Chunk>
	{
		int start;
		int end;
		int offset;

		void set(int run, int offset)
		{
			this.start = run;
			this.end = run;
			this.offset = offset;
		}

		void setRange(int run, int offset)
		{
			set(run, offset);
		}

		void reset()
		{
			this.start = 0;
			this.end = 0;
			this.offset = 0;
		}

		void clear()
		{
			reset();
		}

		boolean isEmpty()
		{
			return this.start == this.end;
		}

		int size()
		{
			return this.end - this.start;
		}

		void copyTo(Chunk target)
		{
			target.start = this.start;
			target.end = this.end;
			target.offset = this.offset;
		}

		Chunk toMatchState()
		{
			Chunk copy = new Chunk();
			copyTo(copy);
			return copy;
		}

		void copyFrom(Chunk source)
		{
			source.copyTo(this);
		}

		@Override
		public Chunk Clone()
		{
			return toMatchState();
		}

		@Override
		public void CloneTo(Chunk target)
		{
			copyTo(target);
		}

		Position getPosition()
		{
			Position position = new Position();
			position.commandIndex = this.start;
			position.offset = this.offset;
			return position;
		}

		/**
		 * Equality and hash use the mutable fields, so a Chunk changed while used as a hash key is
		 * no longer found.
		 */
		@Override
		public boolean equals(Object obj)
		{
			if (!(obj instanceof Chunk))
				return false;
			Chunk other = (Chunk) obj;
			return other.start == this.start && other.end == this.end && other.offset == this.offset;
		}

		@Override
		public int hashCode()
		{
			return (this.start * 31 + this.end) * 31 + this.offset;
		}
	}

	/**
	 * A read position in the run list: the run, the buffer offset where that run starts, how far into the
	 * run the reading is, and how many characters have been read in all.
	 */
	static class Position extends Struct<Position>
	{
		int commandIndex;
		int offset;
		int runOffset;
		int charsRead;

		void set(Position source)
		{
			copyFrom(source);
		}

		void copyFrom(Position source)
		{
			this.commandIndex = source.commandIndex;
			this.offset = source.offset;
			this.runOffset = source.runOffset;
			this.charsRead = source.charsRead;
		}

		/**
		 * Moves the position to the start of the given run.
		 */
		void setRange(int run)
		{
			// Zeroes offset too, so the position is right only for run 0 unless the caller sets
			// offset afterwards.
			reset();
			this.commandIndex = run;
		}

		@Override
		public Position Clone()
		{
			Position copy = new Position();
			copy.copyFrom(this);
			return copy;
		}

		@Override
		public void CloneTo(Position target)
		{
			target.copyFrom(this);
		}

		void reset()
		{
			this.commandIndex = 0;
			this.offset = 0;
			this.runOffset = 0;
			this.charsRead = 0;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (!(obj instanceof Position))
				return false;
			Position other = (Position) obj;
			return other.commandIndex == this.commandIndex && other.offset == this.offset && other.runOffset == this.runOffset
					&& other.charsRead == this.charsRead;
		}

		@Override
		public int hashCode()
		{
			return ((this.commandIndex * 31 + this.offset) * 31 + this.runOffset) * 31 + this.charsRead;
		}
	}

	/**
	 * The text of a token (the runs of its writeCursor fragment), written to sinks.
	 */
	static class TextView
	{
		private final EncoderState state;

		TextView(EncoderState state)
		{
			this.state = state;
		}

		boolean hasText()
		{
			return this.state.readLength(new Chunk[] { this.state.writeCursor }) != 0;
		}

		void writeTo(CharSink sink)
		{
			this.state.writeChunk(new Chunk[] { this.state.writeCursor }, sink);
		}

		void writeTo(TargetSwitch target)
		{
			Chunk[] span = new Chunk[] { this.state.writeCursor };
			target.writeString(this.state.readString(span, this.state.readLength(span)));
		}

		/**
		 * Drops the leading whitespace of the text.
		 */
		void clear()
		{
			this.state.clearChunk(new Chunk[] { this.state.writeCursor });
		}

		/**
		 * Writes the text with each run of whitespace collapsed. state[0] carries over between calls: 0 after
		 * a visible character, 1 when a space is pending, 2 when a line break is pending.
		 */
		void emit(CharSink sink, int[] state)
		{
			Chunk[] span = new Chunk[] { this.state.writeCursor };
			String text = this.state.readString(span, this.state.readLength(span));
			for (int i = 0; i < text.length(); i++)
			{
				char ch = text.charAt(i);
				if (CharClass.isWhitespace(CharClass.classify(ch)))
				{
					// Whitespace only raises the pending state: a pending line break (2) is not
					// lowered to a space, and trailing whitespace stays pending for the next call.
					if (state[0] == 0)
						state[0] = 1;
					continue;
				}
				// Example: " a  b " from state 0 writes " a b" and leaves state 1.
				if (state[0] == 1)
				{
					sink.writeChar(' ');
				}
				else if (state[0] == 2)
				{
					sink.writeChar('\r');
					sink.writeChar('\n');
				}
				state[0] = 0;
				sink.writeChar(ch);
			}
		}
	}

	/**
	 * Moves the read position of a token over its runs (writeCursor start to end), skipping the runs that
	 * only cover dropped input. getCurrent() reads the run at the position.
	 */
	static class PropertyIterator
	{
		protected final EncoderState state;

		PropertyIterator(EncoderState state)
		{
			this.state = state;
			// Every iterator and cursor shares the state's single readCursor; creating one resets
			// it, so only one can be in use at a time.
			state.readCursor.reset();
			// One before the first run, so the first moveNext lands on start; offset is already
			// that run's start.
			state.readCursor.commandIndex = state.writeCursor.start - 1;
			state.readCursor.offset = state.writeCursor.offset;
		}

		boolean moveNext(boolean skipInvalid)
		{
			Position position = this.state.readCursor;
			int index = position.commandIndex;
			int offset = position.offset;
			// Only a position on a run adds its length; the before-start position adds nothing.
			if (index >= this.state.writeCursor.start && index < this.state.writeCursor.end)
				offset += this.state.commands[index].getLength();
			index++;
			while (skipInvalid && index < this.state.writeCursor.end && this.state.commands[index].getKind() == RUN_INVALID)
			{
				// Skipped runs still add their length, keeping offset at the start of the run
				// landed on.
				offset += this.state.commands[index].getLength();
				index++;
			}
			// Clamped so moving past the end keeps returning false at end.
			if (index > this.state.writeCursor.end)
				index = this.state.writeCursor.end;
			position.commandIndex = index;
			position.offset = offset;
			position.runOffset = 0;
			return index < this.state.writeCursor.end;
		}

		boolean moveNext()
		{
			return moveNext(true);
		}

		BufferReader getCurrent()
		{
			return new BufferReader(this.state);
		}

		/**
		 * Whether a run other than a dropped one follows the current position.
		 */
		boolean hasNext()
		{
			int index = this.state.readCursor.commandIndex + 1;
			while (index < this.state.writeCursor.end && this.state.commands[index].getKind() == RUN_INVALID)
				index++;
			return index < this.state.writeCursor.end;
		}

		BufferReader next()
		{
			moveNext(true);
			return getCurrent();
		}
	}

	/**
	 * A cursor over the runs of a token: advance() moves it, hasNext() tells whether it stands on a run.
	 */
	static class ValueCursor extends PropertyIterator
	{
		ValueCursor(EncoderState state)
		{
			super(state);
		}

		boolean advance(boolean skipInvalid)
		{
			return moveNext(skipInvalid);
		}

		@Override
		boolean hasNext()
		{
			// Unlike the parent's look-ahead, this tells whether the cursor stands on a run; it is
			// false before the first advance.
			return this.state.readCursor.commandIndex >= this.state.writeCursor.start
					&& this.state.readCursor.commandIndex < this.state.writeCursor.end;
		}

		BufferReader current()
		{
			return getCurrent();
		}
	}
}
