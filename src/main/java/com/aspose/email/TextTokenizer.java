/*
 * Splits decoded chars into runs of text, spaces, tabs, line breaks and other whitespace, and
 * records them in a TokenTree through a TreeBuilder. scan pulls chars from a CharReaderBase into a
 * buffer window and classifies them with CharClass. It returns a nonzero result once the tree
 * holds a batch, returns 3 with a code page when the stream reader reports its encoding, and
 * returns ensureCapacity(1) at the end of input. The caller must read the tree before the next
 * scan, because that scan consumes the scanned chars and resets the builder. In flowed mode runs
 * pass through emitFlowed, which drops soft line breaks and tracks '>' quote depth.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.runtime.GarbageCollector;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;

class TextTokenizer implements IDisposable
{
	protected boolean endOfInput;
	protected CharReaderBase input;
	/**
	 * Set when a line break was dropped because its line ended in a kind 536870912 run. A later
	 * change of quote depth writes a break back in its place.
	 */
	protected boolean softBreak;
	protected int lastQuoteLevel;
	protected boolean lastWasSpace;
	protected int lineLength;
	protected char[] buffer;
	/**
	 * start is the first char not yet consumed from input, position is the scan point, and limit
	 * is the end of valid chars in buffer.
	 */
	protected int position;
	protected int limit;
	protected int start;
	/**
	 * This many chars must be buffered past position before scanning continues; the value is 2
	 * while a '\r' waits for the char after it.
	 */
	protected int lookahead = 1;
	protected boolean atLineStart = true;
	protected int quoteLevel;
	/**
	 * Stays true while the current line could still be a short dash line. It is checked before a
	 * line break is dropped.
	 */
	protected boolean maybeSignature = true;
	protected TokenTree tree;
	protected TreeBuilder builder;
	protected boolean deleteSpace;
	protected boolean flowed;

	public TextTokenizer(CharReaderBase input, boolean flowed, boolean deleteSpace, int capacity)
	{
		this.input = input;
		builder = new TreeBuilder(null, capacity);
		tree = builder.getTree();
		this.flowed = flowed;
		this.deleteSpace = deleteSpace;
	}

	// Sends a run either straight to the builder or through the flowed-text handling.
	private void emit(long kind, int from, int to)
	{
		if (!flowed)
		{
			builder.writeRaw(kind, from, to);
		}
		else
		{
			emitFlowed(kind, from, to);
		}
	}

	private void emitFlowed(long kind, int from, int to)
	{
		long kindValue = kind;
		// Runs of kind 134217728 and lower are dropped in flowed mode, so those space runs never
		// reach the tree.
		if (kindValue <= 134217728)
		{
			return;
		}
		switch ((int)kindValue)
		{
			case 268435456:
			{
				// A break after a line that ended in a kind 536870912 run is held back as a soft
				// break. The one case kept is a three-char line that still has maybeSignature, for
				// example "--" plus a one-char run.
				if (lastWasSpace && (!maybeSignature || lineLength != 3))
				{
					softBreak = true;
				}
				else
				{
					softBreak = false;

					builder.writeRaw(kind, from, to);
				}
				// Per-line state is reset at every break; the finished line's depth moves to
				// lastQuoteLevel for comparison with the next line.
				lineLength = 0;
				lastWasSpace = false;
				maybeSignature = true;
				atLineStart = true;
				lastQuoteLevel = quoteLevel;
				quoteLevel = 0;
				return;
			}

			case 805306368:
			case 671088640:
			{
				if (atLineStart)
				{
					// count the leading quote markers
					for (;from != to && buffer[from] == '>'; from++)
					{
						quoteLevel++;
					}
					builder.tryAdvance(1, from);
					if (from != to)
					{
						atLineStart = false;
						// A held soft break joins only lines of equal quote depth. When the depth
						// differs, a zero-width break record with value 10 is written instead.
						if (softBreak && lastQuoteLevel != quoteLevel)
						{
							builder.writeMatch(268435456L, from, from, 10);
							softBreak = false;
						}
					}
				}
				if (from != to)
				{
					// The first run on a line whose depth differs from the last recorded depth is
					// preceded by a depth literal. For example, ">>text" after an unquoted line
					// gives quoteLevel 2 and a literal carrying 2.
					if (lineLength == 0 && lastQuoteLevel != quoteLevel)
					{
						builder.writeLiteral(167772160L, from, quoteLevel);
						lastQuoteLevel = quoteLevel;
					}
					builder.writeRaw(kind, from, to);
					lineLength += to - from;
					lastWasSpace = false;
					// Only short dash text keeps maybeSignature: "-" or "--" keep it, while "-x"
					// or any three chars clear it.
					if (lineLength > 2 || buffer[from] != '-' || to - from == 2 && buffer[from + 1] != '-')
					{
						maybeSignature = false;
					}
				}
				return;
			}
			case 536870912:
			{
				if (lineLength == 0 && atLineStart)
				{
					// At line start the first char of this run is skipped before anything is
					// written.
					from++;
					builder.tryAdvance(1, from);
					if (softBreak && lastQuoteLevel != quoteLevel)
					{
						builder.writeMatch(268435456L, from, from, 10);

						builder.writeLiteral(167772160L, from, quoteLevel);
						lastQuoteLevel = quoteLevel;
					}
				}
				atLineStart = false;
				if (from == to)
				{
					return;
				}
				if (lineLength == 0 && lastQuoteLevel != quoteLevel)
				{
					builder.writeLiteral(167772160L, from, quoteLevel);
					lastQuoteLevel = quoteLevel;
				}
				lineLength += to - from;
				lastWasSpace = true;
				builder.writeRaw(kind, from, to);
				// Only a one-char run that brings the line to exactly 3 chars keeps
				// maybeSignature.
				if (lineLength != 3 || to - from != 1)
				{
					maybeSignature = false;
				}
				return;
			}

			case 402653184:
			{
				if (lineLength == 0 && lastQuoteLevel != quoteLevel)
				{
					builder.writeLiteral(167772160L, from, quoteLevel);
					lastQuoteLevel = quoteLevel;
				}
				builder.writeRaw(kind, from, to);
				lineLength += to - from;
				lastWasSpace = false;
				maybeSignature = false;
				atLineStart = false;
				return;
			}

			case 134217728:
			{
				return;
			}
		}
	}

	public void restart(String text)
	{
		// This works only when input is an OutputWindow. The new text replaces the source, and
		// every scan and flow field goes back to its starting value.
		TypeConverter.tryCast(input, OutputWindow.class).setText(text);

		endOfInput = false;
		buffer = null;
		start = 0;
		position = 0;
		limit = 0;
		lookahead = 1;

		builder.reset();
		lastWasSpace = false;
		lineLength = 0;
		atLineStart = true;
		quoteLevel = 0;
		lastQuoteLevel = 0;
		softBreak = false;
		maybeSignature = true;
	}

	public int scan()
	{
		// A dirty builder means the previous batch was handed out, so its chars are released from
		// input and the builder is emptied before scanning on.
		if (builder.isDirty())
		{

			input.consume(position - start);
			start = position;
			builder.reset();
		}
		scanLoop:
		while (true)
		{
			int needsData = 1;
			// Refilling continues until input ends or at least getBufferSize chars lie between
			// start and limit.
			do
			{
				if (position + lookahead <= limit)
				{
					needsData = 0;
					break;
				}
				if (endOfInput)
				{
					break;
				}
				// decodeChars returns the updated buffer and indices through one-element arrays,
				// which are then copied back to the fields.
				char[][] bufferRef = {buffer};
				int[] tokenStartRef = {start};
				int[] positionRef = {position};
				int[] limitRef = {limit};
				int failed = !input.decodeChars(bufferRef, tokenStartRef, positionRef, limitRef) ? 1 : 0;
				buffer = bufferRef[0];
				start = tokenStartRef[0];
				position = positionRef[0];
				limit = limitRef[0];
				if (failed != 0)
				{
					return 0;
				}
				builder.setInput(buffer, start);

				EncodedStreamReader streamReader = TypeConverter.tryCast(input, EncodedStreamReader.class);
				// When the stream reader reports it is initialized, the flag is cleared and result
				// 3 with its code page is returned once, before any runs in the buffer are
				// scanned.
				if (streamReader != null && streamReader.getInitialized())
				{
					streamReader.setInitialized(false);
					return builder.addToken(3, streamReader.getEncoding().getCodePage());
				}
				if (input.getEndOfInput())
				{
					endOfInput = true;
				}
			}
			while (!endOfInput && limit - start < input.getBufferSize());

			char ch = buffer[position];
			long charClass = CharClass.classify(ch);
			if (CharClass.isIgnorable(charClass) || lookahead > 1)
			{
				for (;CharClass.isIgnorable(charClass) && position < limit; charClass = CharClass.classify(ch))
				{
					ch = buffer[++position];
				}
				if (lookahead > 1 && position + 1 < limit)
				{
					int read = position + 1;
					int write = position + 1;

					// pack the next characters that are not ignorable behind the current one
					for (;read < limit && write < position + lookahead; read++)
					{
						char next = buffer[read];
						if (!CharClass.isIgnorable(CharClass.classify(next)))
						{
							if (read != write)
							{
								buffer[write] = next;
								buffer[read] = '\0';
							}
							write++;
						}
					}

					// If packing reached limit before gathering enough chars, the packed chars
					// move to the end of the buffer and everything before them is consumed. For
					// example, with position 10, write 11 and limit 20, one char moves to index 19
					// and position becomes 19.
					if (read == limit && position + lookahead > write)
					{
						Array.copy(Array.boxing(buffer), position, Array.boxing(buffer), limit - (write - position), write - position);

						position = limit - (write - position);
						input.consume(position - start);
						start = position;
					}
				}
				if (position + lookahead > limit)
				{
					if (needsData == 0)
					{
						continue;
					}
					// At the end of input, with no open token and nothing left in the window, the
					// end result comes from ensureCapacity(1).
					if (position == limit && !builder.isActive() && endOfInput)
					{
						return builder.ensureCapacity(1);
					}
				}
				lookahead = 1;
			}
			int tokenStart = position;
			builder.setPosition(tokenStart);
			// The loop continues while the builder accepts another run at tokenStart.
			while (builder.tryAdvance(9, tokenStart))
			{
				// Format chars are stepped over. Any gathered before a word or whitespace are
				// emitted as a kind 805306368 run of their own.
				for (;CharClass.isFormatChar(charClass); charClass = CharClass.classify(ch))
				{
					ch = buffer[++position];
				}
				if (CharClass.isWordStart(charClass))
				{
					if (position != tokenStart)
					{
						emit(805306368L, tokenStart, position);
					}
					int runStart = position;
					do
					{
						ch = buffer[++position];
						charClass = CharClass.classify(ch);
					}
					while (CharClass.isVisible(charClass));
					emit(805306368L, runStart, position);
				}
				else if (CharClass.isWhitespace(charClass))
				{
					if (position != tokenStart)
					{
						emit(805306368L, tokenStart, position);
					}
					int runStart = position;
					// A single space followed by non-whitespace is emitted as a one-char run
					// without entering scanWhitespace.
					if (ch == ' ')
					{
						char nextChar = buffer[position + 1];
						long nextClass = CharClass.classify(nextChar);
						if (!CharClass.isWhitespace(nextClass))
						{
							ch = nextChar;
							charClass = nextClass;
							position++;
							emit(134217728L, runStart, position);
							tokenStart = position;
							continue;
						}
					}
					scanWhitespace(ch, charClass);
					// A pending '\r' ends the batch early. A non-empty tree is returned; otherwise
					// the window is consumed and scanning restarts to fetch more chars.
					if (lookahead > 1)
					{
						if (tree.isEmpty())
						{
							builder.reset();
							input.consume(position - start);
							start = position;
							continue scanLoop;
						}
						builder.flush();
						return tree.getKind();
					}
					int whitespaceEnd = position;
					ch = buffer[position];
					charClass = CharClass.classify(ch);
				}
				else if (!CharClass.isVisible(charClass))
				{
					if (position != tokenStart)
					{
						emit(805306368L, tokenStart, position);
					}
					// Reaching limit ends the batch. If the tree is empty, the window is consumed
					// and reading continues.
					if (position >= limit)
					{
						if (tree.isEmpty())
						{
							builder.reset();
							input.consume(position - start);
							start = position;
							continue scanLoop;
						}
						builder.flush();
						return tree.getKind();
					}
					do
					{
						ch = buffer[++position];
						charClass = CharClass.classify(ch);
					}
					while (CharClass.isIgnorable(charClass) && position < limit);
				}
				else
				{
					if (position != tokenStart)
					{
						emit(805306368L, tokenStart, position);
					}
					int runStart = position;
					do
					{
						ch = buffer[++position];
						charClass = CharClass.classify(ch);
					}
					while (CharClass.isVisible(charClass));
					// Visible runs that do not start a word get kind 671088640.
					emit(671088640L, runStart, position);
				}
				tokenStart = position;
			}
			// When the builder stops accepting runs, a non-empty tree is flushed and its kind
			// returned; otherwise the scanned chars are consumed and scanning goes on.
			if (!tree.isEmpty())
			{
				builder.flush();
				return tree.getKind();
			}
			builder.reset();
			input.consume(position - start);
			start = position;
		}
	}

	/**
	 * Emits consecutive whitespace runs, one per kind, and stops at non-whitespace, when the
	 * builder refuses a run, or at a pending '\r'. position is left on the first char not
	 * consumed.
	 */
	private void scanWhitespace(char ch, long charClass)
	{
		long nextClass;
		int runStart = position;
		while (true)
		{
			switch (ch)
			{
				case ' ':
					do
					{
						ch = buffer[++position];
					}
					while (ch == ' ');

					emit(134217728L, runStart, position);
					break;

				case '\t':
					do
					{
						ch = buffer[++position];
					}
					while (ch == '\t');

					emit(402653184L, runStart, position);
					break;

				case '\n':
					ch = buffer[++position];

					emit(268435456L, runStart, position);
					break;

				case '\r':
					// "\r\n" becomes one two-char break run; for example, "a\r\nb" gives a break
					// covering indices 1 and 2.
					if (buffer[position + 1] == '\n')
					{
						position++;
						ch = buffer[++position];

						emit(268435456L, runStart, position);
						break;
					}
					// A lone '\r' becomes a one-char break when the next char is not ignorable, or
					// when the buffer ends at the end of input.
					if (!CharClass.isIgnorable(CharClass.classify(buffer[position + 1])) || endOfInput && position + 1 >= limit)
					{
						ch = buffer[++position];

						emit(268435456L, runStart, position);
						break;

					}
					// the character after '\r' is still to be resolved
					lookahead = 2;

					break;

				// Any other whitespace char starts a kind 536870912 run, which extends over any
				// following chars 11 and 12.
				default:
					do
					{
						ch = buffer[++position];
					}
					while (ch == 11 || ch == 12);

					emit(536870912L, runStart, position);
					break;
			}
			nextClass = CharClass.classify(ch);

			runStart = position;
			if (!(CharClass.isWhitespace(nextClass) && (builder.tryAdvance(4, runStart)) && lookahead == 1))
			{
				break;
			}
		}
	}

	@Override
	public void dispose()
	{
		// Disposing the tokenizer also disposes its input reader.
		if (input != null)
		{
			input.dispose();
		}
		input = null;
		buffer = null;
		tree = null;
		builder = null;

		GarbageCollector.suppressFinalize(this);
	}

	public TokenTree getTree()
	{
		return tree;
	}
}
