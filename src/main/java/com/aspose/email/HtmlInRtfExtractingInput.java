package com.aspose.email;

/**
 * The HTML encapsulated in an RTF document ([MS-OXRTFEX]), read from a StreamDecoder as chars for
 * the HTML tokenizer. Text is taken unless \htmlrtf is on in its group; a group that starts with
 * \* and another control word than \htmltag or \mhtmltag, or with a destination that holds no
 * text, is skipped; \par and \line give CRLF, \tab a tab. Control words are found by name in the
 * tokenizer's keyword table; the tokenizer itself gives the escaped line end (paragraph), the tab
 * and \* their ids.
 */
class HtmlInRtfExtractingInput extends CharReaderBase implements CharSink
{
	private static final short PARAGRAPH = 67;
	private static final short TAB = 125;
	private static final short DESTINATION = 1;

	/**
	 * Looked up once when the class loads; a name the table lacks gets -1.
	 */
	private static final short HTMLRTF = keywordId("htmlrtf");
	private static final short HTMLTAG = keywordId("htmltag");
	private static final short MHTMLTAG = keywordId("mhtmltag");
	private static final short PAR = keywordId("par");
	private static final short LINE = keywordId("line");
	private static final short TAB_WORD = keywordId("tab");
	private static final short[] TEXTLESS = new short[] { keywordId("fonttbl"), keywordId("colortbl"),
			keywordId("stylesheet"), keywordId("info"), keywordId("pict") };

	private StreamDecoder decoder;
	/**
	 * Always one slot longer than the text: a 0 is kept after the last char.
	 */
	private char[] buffer = new char[1025];
	private int charOffset;
	private int charCount;
	private int depth;
	private int skipDepth;
	private boolean atGroupStart;
	private boolean sawDestination;
	/**
	 * One \htmlrtf flag per group depth, doubled in beginGroup when it runs out.
	 */
	private boolean[] suppressed = new boolean[16];

	HtmlInRtfExtractingInput(StreamDecoder decoder, int bufferSize)
	{
		this.decoder = decoder;
		this.bufferSize = bufferSize;
	}

	/**
	 * The id of a control word in the tokenizer's keyword table, or -1 when the table does not
	 * hold it.
	 */
	private static short keywordId(String name)
	{
		// Id 0 is the no-such-keyword entry, so the search starts at 1.
		for (int id = 1; id < HashTables.entryTable.length; id++)
		{
			if (HashTables.entryTable[id] != null && name.equals(HashTables.entryTable[id].name))
			{
				return (short) id;
			}
		}

		return -1;
	}

	private static boolean isTextless(short code)
	{
		for (short id : TEXTLESS)
		{
			if (id == code)
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean decodeChars(char[][] chars, int[] rangeStart, int[] position, int[] limit)
	{
		// The unread chars move to the front, so the buffer only grows for what the caller holds.
		if (this.charOffset != 0)
		{
			System.arraycopy(this.buffer, this.charOffset, this.buffer, 0, this.charCount - this.charOffset);
			this.charCount -= this.charOffset;
			this.charOffset = 0;
			// The trailing 0 is restored after the move.
			this.buffer[this.charCount] = 0;
		}

		int before = this.charCount;
		// Runs are read until the buffer holds bufferSize chars, and always until one adds chars.
		while (!this.endOfInput && (this.charCount < this.bufferSize || this.charCount == before))
		{
			// An action of 0 ends reading for this call without marking the end of input.
			int action = this.decoder.parseRun();
			if (action == 0)
			{
				break;
			}

			this.handleAction(action);
		}

		chars[0] = this.buffer;
		// The caller's position moves with its range start, so it keeps its unread chars.
		if (rangeStart[0] != this.charOffset)
		{
			position[0] = this.charOffset + (position[0] - rangeStart[0]);
			rangeStart[0] = this.charOffset;
		}

		limit[0] = this.charCount;
		// False only when nothing was added and the input has not ended.
		return this.charCount != before || this.endOfInput;
	}

	private void handleAction(int action)
	{
		switch (action)
		{
			case 1:
				this.endOfInput = true;
				break;
			case 2:
				this.beginGroup();
				break;
			case 3:
				this.endGroup();
				break;
			case 5:
				this.processKeywords(this.decoder.getScanner());
				break;
			case 7:
				// Text is taken only while writing, but in any case it ends the group's start.
				if (this.isWriting())
				{
					this.decoder.getScanner().createCharReader().readInto(this);
				}

				this.atGroupStart = false;
				break;
			default:
				break;
		}
	}

	private boolean isWriting()
	{
		return this.skipDepth == 0 && !this.suppressed[this.depth];
	}

	private void beginGroup()
	{
		// Grows before depth + 1 would index past the array; e.g. at depth 15 with 16 slots it
		// becomes 32.
		if (this.depth + 1 == this.suppressed.length)
		{
			boolean[] larger = new boolean[this.suppressed.length * 2];
			System.arraycopy(this.suppressed, 0, larger, 0, this.suppressed.length);
			this.suppressed = larger;
		}

		// \htmlrtf holds until the group that set it closes.
		this.suppressed[this.depth + 1] = this.suppressed[this.depth];
		this.depth++;
		this.atGroupStart = true;
		this.sawDestination = false;
	}

	private void endGroup()
	{
		this.atGroupStart = false;
		// An unmatched '}' at depth 0 is ignored, so depth never goes negative.
		if (this.depth == 0)
		{
			return;
		}

		// Skipping ends only when the group that began it closes; inner groups leave skipDepth
		// alone.
		if (this.skipDepth == this.depth)
		{
			this.skipDepth = 0;
		}

		this.depth--;
	}

	private void processKeywords(TextScanner scanner)
	{
		// In a skipped group no control word counts, not even \htmlrtf.
		if (this.skipDepth != 0)
		{
			return;
		}

		TextScanner.ScanState state = scanner.createState().self();
		while (state.hasMoreSpans())
		{
			Operator operator = state.createIterator();
			short code = operator.getCode();
			// The first control word of a group decides whether the group is skipped.
			if (this.atGroupStart)
			{
				if (code == DESTINATION)
				{
					// After \* the next control word decides, so it is not yet the group's first
					// word.
					this.sawDestination = true;
					continue;
				}

				this.atGroupStart = false;
				boolean htmlTag = code == HTMLTAG || code == MHTMLTAG;
				if (htmlTag)
				{
					// The content of an HTML tag group is HTML even where \htmlrtf is on.
					this.suppressed[this.depth] = false;
					// Cleared at this depth only; enclosing groups keep their flags.
					continue;
				}

				if (this.sawDestination || isTextless(code))
				{
					// The rest of this run is dropped, and everything up to the group's close.
					this.skipDepth = this.depth;
					return;
				}
			}

			if (code == HTMLRTF)
			{
				// Checked ahead of isWriting, so \htmlrtf0 can lift suppression while it is on.
				this.suppressed[this.depth] = operator.getValue() != 0;
			}
			else if (this.isWriting())
			{
				// The tokenizer's own paragraph id as well as \par and \line give CRLF.
				if (code == PARAGRAPH || code == PAR || code == LINE)
				{
					this.writeChar('\r');
					this.writeChar('\n');
				}
				else if (code == TAB || code == TAB_WORD)
				{
					this.writeChar('\t');
				}
			}
		}
	}

	private void ensureCapacity(int count)
	{
		// The + 1 keeps room for the trailing 0; growth at least doubles.
		if (this.charCount + count + 1 > this.buffer.length)
		{
			char[] larger = new char[Math.max(this.buffer.length * 2, this.charCount + count + 1)];
			System.arraycopy(this.buffer, 0, larger, 0, this.charCount);
			this.buffer = larger;
		}
	}

	@Override
	public void write(char[] chars, int offset, int count)
	{
		this.ensureCapacity(count);
		System.arraycopy(chars, offset, this.buffer, this.charCount, count);
		this.charCount += count;
		this.buffer[this.charCount] = 0;
	}

	@Override
	public void writeChar(int codePoint)
	{
		// Code points above 0xFFFF go in as a surrogate pair.
		if (codePoint > 0xFFFF)
		{
			this.ensureCapacity(2);
			this.buffer[this.charCount++] = CharClass.highSurrogate(codePoint);
			this.buffer[this.charCount++] = CharClass.lowSurrogate(codePoint);
		}
		else
		{
			this.ensureCapacity(1);
			this.buffer[this.charCount++] = (char) codePoint;
		}

		this.buffer[this.charCount] = 0;
	}

	@Override
	public boolean isFull()
	{
		// The buffer grows as needed, so writes are never turned away.
		return false;
	}

	@Override
	public int setCharCount(int charCount, int vacated)
	{
		this.charCount = charCount;
		this.buffer[charCount] = 0;
		return charCount;
	}

	@Override
	public void consume(int charsUsed)
	{
		// Consumed chars are reclaimed only when the next decodeChars moves the rest to the front.
		this.charOffset += charsUsed;
	}

	@Override
	protected void release()
	{
		// The reader cannot be used after this.
		this.decoder = null;
		this.buffer = null;
		super.release();
	}
}
