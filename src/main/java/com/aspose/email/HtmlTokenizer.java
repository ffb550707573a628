package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.IDisposable;

class HtmlTokenizer extends ParserBase implements IDisposable, ITokenListener
{
	private boolean allowCdataSections = false;
	
	private ITokenListener listener;
	private HtmlTokenEncoder tokenBuilder;
	private RecordTable reader;

	private CharReaderBase input;
	private boolean scriptFound;
	private boolean allowCdata;
	private char openQuote;
	private TextEncoding attrValue;
	private int position, limit, flushPos;
	private char[] buffer;
	private boolean inputEnded;
	private boolean rawText;
	private boolean literalMode;

	private short state;
	private boolean atStateStart = true;

	private char quoteChar;
	private int textLength, hash;

	private short[] nameBuffer;
	
	private boolean inSpecial;
	private short pendingState;
	
	private int lookahead = 1;
	private long lastClass;

	HtmlTokenizer(CharReaderBase inputReader, boolean allowCdataFlag, boolean literalModeFlag, int capacity, int bufSize)
	{
		input = inputReader;
		allowCdata = allowCdataFlag;
		inputReader.setFlushListener(this);
		tokenBuilder = new HtmlTokenEncoder(null, capacity, bufSize);
		reader = tokenBuilder.getStateObject();
		literalMode = literalModeFlag;
		rawText = literalModeFlag;
	}

	private static String extractCharset(String input, boolean allowUnquoted)
	{
		for (int pos = 0; pos < input.length(); pos++)
		{
			for (; pos < input.length() && CharClass.isWhitespace(CharClass.classify(input.charAt(pos))); pos++) ;
			if (pos == input.length())
				break;
			if (!allowUnquoted || input.length() - pos >= 7
				&& StringFormatter.equals(StringFormatter.substring(input, pos, 7),
					StringDecoder.decode(new byte[] {}), (short)5))
			{
				if (allowUnquoted)
				{
					pos = StringFormatter.indexOf(input, '=', pos + 7);
					if (pos < 0)
						return null;
					pos++;
					for (; pos < input.length() && CharClass.isWhitespace(CharClass.classify(input.charAt(pos))); pos++) ;
					if (pos == input.length())
						return null;
				}

				int start = pos;
				for (; pos < input.length() && input.charAt(pos) != ';'
					&& !CharClass.isWhitespace(CharClass.classify(input.charAt(pos))); pos++) ;
				return StringFormatter.substring(input, start, pos - start);
			}
			pos = StringFormatter.indexOf(input, ';', pos);
			if (pos < 0)
				break;
		}
		return null;
	}

	private boolean scanCommentEnd(int pos, char ch, int[] outLen, int[] outChars, boolean[] outDone)
	{
		int count;
		outLen[0] = 1;
		outChars[0] = 0;
		outDone[0] = false;
		switch (state)
		{
			case 12: 
				break;
			case 13:
			case 14: 
				if (ch == '>')
				{
					state = state == 14 ? (short)12 : (short)15;
					tokenBuilder.setMode(state == 12);
					return scanCommentEnd(pos, ch, outLen, outChars, outDone);
				}
				if (ch == '-' && state == 14)
				{
					break;
				}
				if (ch != ']')
					return true;
				ch = buffer[pos + 1];
				if (ch == '>')
				{
					outLen[0] = 0;
					outChars[0] = 2;
					outDone[0] = true;
					return true;
				}
				count = 1;
				if (ch == '-')
				{
					count++;
					ch = buffer[pos + 2];
					if (ch == '-')
					{
						count++;
						ch = buffer[pos + 3];
						if (ch == '>')
						{
							outLen[0] = 0;
							outChars[0] = 4;
							outDone[0] = true;
							return true;
						}
					}
				}
				if (!CharClass.isEndMarker(CharClass.classify(ch)))
				{
					outLen[0] = count;
					return true;
				}
				outLen[0] = 0;
				outChars[0] = count;
				return false;
			case 15: 
			case 16: 
				if (ch == '>' && quoteChar == (char)0)
				{
					outLen[0] = 0;
					outChars[0] = 1;
					outDone[0] = true;
				}
				return true;
			case 17: 
				if (ch != '%')
					return true;
				ch = buffer[pos + 1];
				if (ch == '>')
				{
					outLen[0] = 0;
					outChars[0] = 2;
					outDone[0] = true;
					return true;
				}
				if (!CharClass.isEndMarker(CharClass.classify(ch)))
					return true;
				outLen[0] = 0;
				outChars[0] = 1;
				return false;
			default: 
				return true;
		}

		if (ch != '-')
		{
			return true;
		}

		count = pos;
		do
		{
			ch = buffer[++count];
		}
		while (ch == '-');

		if (ch == '>' && count - pos >= 2)
		{
			if (state == 14)
			{
				state = 12;
				tokenBuilder.setMode(true);
			}
			outLen[0] = count - pos - 2;
			outChars[0] = 3;
			outDone[0] = true;
			return true;
		}

		if (!CharClass.isEndMarker(CharClass.classify(ch)))
		{
			outLen[0] = count - pos;
			return true;
		}
		outLen[0] = count - pos > 2 ? count - pos - 2 : 0;
		outChars[0] = count - pos - outLen[0];
		return false;
	}

	private boolean scanEntity(int pos, boolean attr, int[] outLen, int[] outChars)
	{
		char ch;
		char[] buf = buffer;
		int startPos = pos++;
		ch = buf[pos];
		long cl = CharClass.classify(ch);
		int code = 0;
		int length = 0;
		if (ch == '#')
		{
			pos++;
			ch = buf[pos];
			cl = CharClass.classify(ch);
			if (ch == 'x' || ch == 'X')
			{
				pos++;
				ch = buf[pos];
				cl = CharClass.classify(ch);
				for (; CharClass.isHexDigit(cl); cl = CharClass.classify(ch))
				{
					length++;
					code = (code << 4) + CharClass.hexValue(ch);
					pos++;
					ch = buf[pos];
				}
				// need more chars
				if (CharClass.isEndMarker(cl) && (!inputEnded || pos < limit) && length < 6)
				{
					outLen[0] = 0;
					outChars[0] = 0;
					return false;
				}
				if ((attr || ch == ';') && code != 0 && length < 6)
				{
					if (length <= 6)
						decodeCodePoint(code, outLen);
					else
						outLen[0] = 63;
					outChars[0] = pos - startPos;
					if (ch == ';')
					{
						outChars[0]++;
					}
					return true;
				}
				else
				{
					outLen[0] = 0;
					outChars[0] = 1;
					return true;
				}
			}
			for (; CharClass.isDigit(cl); cl = CharClass.classify(ch)) // [0-9]
			{
				length++;
				code = code * 10 + CharClass.digitValue(ch);
				pos++;
				ch = buf[pos];
			}

			// need more chars
			if (CharClass.isEndMarker(cl) && (!inputEnded || pos < limit) && length < 8)
			{
				outLen[0] = 0;
				outChars[0] = 0;
				return false;
			}
			if (code == 0 || length >= 8)
			{
				outLen[0] = 0;
				outChars[0] = 1;
				return true;
			}
			if (length <= 7)
			{
				decodeCodePoint(code, outLen);
			}
			else
			{
				outLen[0] = 63;
			}

			outChars[0] = pos - startPos;
			if (ch == ';')
			{
				outChars[0]++;
			}
			return true;
		}

		short[] name = nameBuffer;
		if (name == null)
		{
			name = new short[8];
			nameBuffer = name;
		}
		short v = 0;
		while (CharClass.isEntityNameChar(cl) && length < 8)
		{
			v = EntityTables.mixKey(v, ch);
			name[length++] = v;
			pos++;
			ch = buf[pos];
			cl = CharClass.classify(ch);
		}

		// need more chars
		if (CharClass.isEndMarker(cl) && (!inputEnded || pos < limit))
		{
			outLen[0] = 0;
			outChars[0] = 0;
			return false;
		}
		if (length <= 1)
		{
			outLen[0] = 0;
			outChars[0] = 1;
			return true;
		}
		int[] tmp = new int[]{0};
		boolean found = findEntity(name[length - 1], buf, startPos + 1, length, tmp) && (ch == ';' || tmp[0] <= 255);
		int value = tmp[0];
		if (found)
		{
			code = value;
		}
		else if (!attr)
		{
			// retry with shorter prefixes of the name
			for (int l = length - 2; l >= 0; l--)
			{
				tmp[0] = value;
				found = findEntity(name[l], buf, startPos + 1, l + 1, tmp) && tmp[0] <= 255;
				value = tmp[0];
				if (found)
				{
					code = value;
					length = l + 1;
					break;
				}
			}
		}
		if (code != 0)
		{
			outLen[0] = code;
			outChars[0] = length + 1;
			if (buf[startPos + 1 + length] == ';')
				outChars[0]++;
			return true;
		}
		else
		{
			outLen[0] = 0;
			outChars[0] = 1;
			return true;
		}
	}

	private static boolean findEntity(short v, char[] buf, int startPos, int length, int[] outLen)
	{
		outLen[0] = 0;
		int q = EntityTables.indexMap[v];
		if (q > 0)
		{
			do
			{
				if (EntityTables.entities[q].name.length() == length)
				{
					int i = 0;
					for (; i < length; i++)
					{
						if (EntityTables.entities[q].name.charAt(i) != buf[startPos + i])
							break;
					}
					if (i == length)
					{
						outLen[0] = EntityTables.entities[q].unicode;
						return true;
					}
				}
				q++;
			}
			while (EntityTables.entities[q].code == v);
		}
		return false;
	}

	private void updateTagInfo()
	{
		if (EntityTables.emptyRecords[reader.getTypeBits()].bold)
		{
			inSpecial = !reader.isFlag10();
			pendingState = inSpecial ? reader.getTypeBits() : (short)6;
			if (EntityTables.emptyRecords[reader.getTypeBits()].italic)
				rawText = !reader.isFlag10() && !reader.isFlag20();
			atStateStart = atStateStart || inSpecial;
		}
		short v = reader.getTypeBits();
		if (v == 0x30)
		{
			if (!reader.isFlag10())
			{
				literalMode = true;
				rawText = true;
				if (reader.hasExtraMask6())
					state = 0;
			}
		}
		else if (v == 0xaa && input instanceof EncodedStreamReader && allowCdata && canReset())
		{
			int tagContentPos = -1;
			boolean twoMinusAttr = false;
			if (reader.hasExtraMask3())
			{
				scriptFound = false;
				attrValue = null;
			}
			reader.newCursor().reset();
			RecordTable.CellCursor cursor = reader.newCursor().asCursor().copy();
			for (; cursor.next();)
			{
				EntryCursor ecursor = cursor.toRange().duplicate();
				if (ecursor.getCode() == 168)
				{
					if (!(ecursor.getChildView().matches(StringDecoder.decode(new byte[] {}))
						|| ecursor.getChildView().matches(StringDecoder.decode(new byte[] {}))))
						break;
					scriptFound = true;
					if (tagContentPos != -1)
						break;
				}
				else if (ecursor.getCode() == 157)
				{
					tagContentPos = ecursor.getIndex();
					twoMinusAttr = true;
					if (scriptFound)
						break;
				}
				else if (ecursor.getCode() == 0x69)
				{
					tagContentPos = ecursor.getIndex();
					twoMinusAttr = false;
					scriptFound = true;
					break;
				}
			}
			if (tagContentPos != -1)
			{
				String content = reader.newCursor().seekTo(tagContentPos).duplicate().getChildView().readString(100);
				String charset = extractCharset(content, twoMinusAttr);
				if (charset != null)
				{
					TextEncoding[] tmp = new TextEncoding[]{attrValue};
					EncodingInfo.tryGetEncodingByName(charset, tmp);
					attrValue = tmp[0];
				}
			}
			if (scriptFound && attrValue != null)
			{
				TextEncoding enc = ((EncodedStreamReader) input).getEncoding();
				if (!(ObjectHelper.areEqual(enc, TextEncoding.getUnicode())
					|| ObjectHelper.areEqual(attrValue, TextEncoding.getUTF32())
					|| ObjectHelper.areEqual(attrValue, TextEncoding.getUnicode())))
				{
					((EncodedStreamReader) input).changeEncoding(attrValue);
				}
			}
			reader.newCursor().reset();
		}
	}

	void reset()
	{
		inputEnded = false;
		inSpecial = false;
		pendingState = 0;
		this.rawText = false;
		this.literalMode = false;
		state = 0;
		this.buffer = null;
		flushPos = 0;
		position = 0;
		limit = 0;
		lookahead = 1;
		atStateStart = true;
		quoteChar = (char)0;
		openQuote = (char)0;
		lastClass = 0;
		textLength = 0;
		tokenBuilder.reset();
		tokenBuilder.transformByte((byte)5);
	}

	void resetWith(String html, boolean literal)
	{
		TypeConverter.tryCast(this.input, OutputWindow.class).setText(html);
		reset();
		literalMode = literal;
		rawText = literal;
	}

	@Override
	public boolean canReset()
	{
		return listener != null && listener.canReset();
	}

	@Override
	public void disableReset()
	{
		if (listener != null)
		{
			listener.disableReset();
			listener = null;
		}
	}

	@Override
	public void restart()
	{
		if (listener != null)
		{
			listener.restart();
		}
		reset();
	}

	@Override
	byte nextToken()
	{
		if (atStateStart)
		{
			return scanData();
		}
		if (tokenBuilder.isDirty())
		{
			input.consume(position - flushPos);
			flushPos = position;
			tokenBuilder.reset();
		}
		if (!tokenBuilder.hasRoomFor(4))
		{
			atStateStart = true;
			return scanData();
		}
		char ch;
		char[] buf = buffer;
		int pos = position;
		int startPos = pos;
		boolean isEnd = false;
		pos++;
		ch = buf[pos];
		if (ch == '/')
		{
			isEnd = true;
			pos++;
			ch = buf[pos];
		}
		long cl = CharClass.classify(ch);
		if (!CharClass.isTagStartChar(cl))
		{
			atStateStart = true;
			return scanData();
		}
		tokenBuilder.setCodeAndLength((short) 0x06, startPos);
		if (isEnd)
		{
			tokenBuilder.setFlag16();
		}
		tokenBuilder.emitBlockDefault(805306368L, 167772160L, startPos, pos);
		tokenBuilder.beginValue();
		tokenBuilder.beginAttrName();
		int hash = 0;
		int start = pos;
		do
		{
			hash = EntityTables.mixIndex(hash, ch);
			pos++;
			ch = buf[pos];
			cl = CharClass.classify(ch);
		}
		while (CharClass.isSimpleTagNameChar(cl));
		int tagNameLength = pos - start;
		tokenBuilder.emitBlockDefault(805306368L, 184549376L, start, pos);
		state = 2;
		if (!CharClass.isTagNameTerminator(cl))
		{
			return findEntityTag(buf, pos, tagNameLength, hash);
		}
		else
		{
			tokenBuilder.emitLiteral(tagNameLength, EntityTables.wrapIndex(hash));
		}

		if (CharClass.isWhitespace(cl))
		{
			int startPos0 = pos;
			do
			{
				pos++;
				ch = buf[pos];
				cl = CharClass.classify(ch);
			}
			while (CharClass.isWhitespace(cl));
			tokenBuilder.emitBlockDefault(134217728L, 201326592L, startPos0, pos);
		}
		while (ch != '>' && (ch != '/' || buf[pos + 1] != '>'))
		{
			state = 3;
			if (!CharClass.isSimpleAttributeNameChar(cl) || !tokenBuilder.hasRoom() || !tokenBuilder.hasRoomFor(9))
			{
				return findEntityTag(buf, pos, tagNameLength, hash);
			}
			tokenBuilder.beginAttrValue();
			hash = 0;
			start = pos;
			do
			{
				hash = EntityTables.mixIndex(hash, ch);
				pos++;
				ch = buf[pos];
				cl = CharClass.classify(ch);
			}
			while (CharClass.isSimpleAttributeNameChar(cl));
			tokenBuilder.emitBlockDefault(805306368L, 218103808L, start, pos);
			tagNameLength = pos - start;
			state = 4;
			if (CharClass.isAttributeNameTerminator(cl))
			{
				tokenBuilder.emitAttrLiteral(tagNameLength, EntityTables.wrapIndex(hash));
				if (CharClass.isWhitespace(cl))
				{
					int startPos0 = pos;
					do
					{
						pos++;
						ch = buf[pos];
						cl = CharClass.classify(ch);
					}
					while (CharClass.isWhitespace(cl));
					tokenBuilder.emitBlockDefault(134217728L, 201326592L, startPos0, pos);
					state = 5;
					if (CharClass.isEndMarker(cl))
					{
						return findEntityTag(buf, pos, tagNameLength, hash);
					}
				}
				if (ch != '=')
				{
					tokenBuilder.endAttrValue();
					continue;
				}
				tokenBuilder.emitBlockDefault(805306368L, 234881024L, pos, pos + 1);
				pos++;
				ch = buf[pos];
				cl = CharClass.classify(ch);
				if (CharClass.isWhitespace(cl))
				{
					int startSpacePos = pos;
					do
					{
						pos++;
						ch = buf[pos];
						cl = CharClass.classify(ch);
					}
					while (CharClass.isWhitespace(cl));
					tokenBuilder.emitBlockDefault(134217728L, 201326592L, startSpacePos, pos);
					state = 6;
					if (CharClass.isEndMarker(cl))
						return findEntityTag(buf, pos, tagNameLength, hash);
				}
				if (CharClass.isQuote(cl))
				{
					openQuote = ch;
					tokenBuilder.emitBlockDefault(805306368L, 251658240L, pos, pos + 1);
					tokenBuilder.beginAttrValueQuoted();
					tokenBuilder.appendChar(openQuote);
					pos++;
					ch = buf[pos];				
					if (CharClass.isQuotedValueChar(CharClass.classify(ch)))
					{
						int startTxt = pos;
						do
						{
							pos++;
							ch = buf[pos];
						}
						while (CharClass.isQuotedValueChar(CharClass.classify(ch)));
						tokenBuilder.emitBlockDefault(0L, 268435456L, startTxt, pos);
					}
					if (ch != openQuote)
					{
						quoteChar = openQuote;
						state = 7;
						return findEntityTag(buf, pos, tagNameLength, hash);
					}
					openQuote = (char)0;
					tokenBuilder.endAttrValueQuoted();
					tokenBuilder.emitBlockDefault(805306368L, 301989888L, pos, pos + 1);
					pos++;
					ch = buf[pos];
					cl = CharClass.classify(ch);
					tokenBuilder.endAttrValue();
					if (CharClass.isWhitespace(cl))
					{
						int startSpacesPos = pos;
						do
						{
							pos++;
							ch = buf[pos];
							cl = CharClass.classify(ch);
						}
						while (CharClass.isWhitespace(cl));
						tokenBuilder.emitBlockDefault(134217728L, 201326592L, startSpacesPos, pos);
					}
					continue;
				}
				if (CharClass.isUnquotedValueChar(cl))
				{
					tokenBuilder.beginAttrValueQuoted();
					int startUnquotedPos = pos;
					do
					{
						pos++;
						ch = buf[pos];
						cl = CharClass.classify(ch);
					}
					while (CharClass.isUnquotedValueChar(cl));
					tokenBuilder.emitBlockDefault(805306368L, 268435456L, startUnquotedPos, pos);
					state = 7;
					if (!CharClass.isUnquotedValueTerminator(cl))
						return findEntityTag(buf, pos, tagNameLength, hash);
					tokenBuilder.endAttrValueQuoted();
					tokenBuilder.endAttrValue();
					if (CharClass.isWhitespace(cl))
					{
						int startSpacesPos = pos;
						do
						{
							pos++;
							ch = buf[pos];
							cl = CharClass.classify(ch);
						}
						while (CharClass.isWhitespace(cl));
						tokenBuilder.emitBlockDefault(134217728L, 201326592L, startSpacesPos, pos);
					}
					continue;
				}
				state = 6;
			}
			return findEntityTag(buf, pos, tagNameLength, hash);
		}
		int startPos1 = pos;
		if (ch == '/')
		{
			pos++;
			tokenBuilder.setFlag32();
		}
		pos++;
		tokenBuilder.emitBlockDefault(805306368L, 335544320L, startPos1, pos);
		tokenBuilder.flushPending(true);
		if (buf[pos] == '<')
		{
			state = 1;
		}
		else
		{
			state = 0;
			atStateStart = true;
		}
		position = pos;
		updateTagInfo();
		return reader.getBaseKind();
	}
	
	private byte findEntityTag(char[] buf, int pos, int length, int hash)
	{
		position = pos;
		lastClass = CharClass.classify(buf[pos - 1]);
		textLength = length;
		this.hash = hash;
		atStateStart = true;
		return scanData();
	}

	private boolean scanQuoted(char ch, long cl, int[] outPos)
	{
		int start = outPos[0];
		char[] buf = buffer;
		HtmlTokenEncoder builder = tokenBuilder;
		for (;;)
		{
			long[] clRef = new long[]{cl};
			ch = skipValueChars(ch, clRef, outPos);
			cl = clRef[0];
			if (CharClass.isQuote(cl))
			{
				if (ch == quoteChar)
					quoteChar = (char)0;
				else if (quoteChar == (char) 0 && CharClass.canPrecedeQuote(lastClass))
					quoteChar = ch;
				lastClass = cl;

				if (ch == openQuote)
				{
					if (outPos[0] != start)
					{
						builder.emitBlockDefault(0L, 268435456L, start, outPos[0]);
					}
					return true;
				}
				outPos[0]++;
				ch = buf[outPos[0]];
				cl = CharClass.classify(ch);
				continue;
			}
			else if (ch == '&')
			{
				lastClass = cl;
				int[] code = new int[]{0};
				int[] consumed = new int[]{0};
				boolean res = scanEntity(outPos[0], true, code, consumed);

				if (res)
				{
					if (consumed[0] == 1)
					{
						outPos[0]++;
						ch = buf[outPos[0]];
						cl = CharClass.classify(ch);
						continue;
					}

					if (outPos[0] != start)
					{
						builder.emitBlockDefault(0L, 268435456L, start, outPos[0]);
					}
					builder.emitBlockFlagged(0L, 285212672L, outPos[0], outPos[0] + consumed[0], code[0]);
					outPos[0] += consumed[0];
					if (!builder.hasRoomFor(2))
					{
						return false;
					}
					start = outPos[0];
					ch = buf[outPos[0]];
					cl = CharClass.classify(ch);
					continue;
				}
				else
				{
					lookahead = 10;
					if (outPos[0] != start)
					{
						builder.emitBlockDefault(0L, 268435456L, start, outPos[0]);
					}
					return true;
				}
			}
			else if (ch == '>')
			{
				lastClass = cl;
				if (openQuote == (char)0)
				{
					if (outPos[0] != start)
					{
						builder.emitBlockDefault(0L, 268435456L, start, outPos[0]);
					}
					return true;
				}
				if (quoteChar == (char)0)
				{
					openQuote = (char)0;
					if (outPos[0] != start)
					{
						builder.emitBlockDefault(0L, 268435456L, start, outPos[0]);
					}
					return true;
				}
				outPos[0]++;
				ch = buf[outPos[0]];
				cl = CharClass.classify(ch);
				continue;
			}
			else if (CharClass.isWhitespace(cl))
			{
				lastClass = cl;
				if (openQuote == (char)0)
				{
					if (outPos[0] != start)
					{
						builder.emitBlockDefault(0L, 268435456L, start, outPos[0]);
					}
					return true;
				}
				outPos[0]++;
				ch = buf[outPos[0]];
				cl = CharClass.classify(ch);
				continue;
			}
			else
			{
				if (outPos[0] != start)
				{
					builder.emitBlockDefault(0L, 268435456L, start, outPos[0]);
				}
				return true;
			}
		}
	}

	byte scanData()
	{
		char ch = (char)0, ch1 = (char)0;
		long cl = 0;
		
		HtmlTokenEncoder builder = tokenBuilder;
		if (builder.isDirty())
		{
			if (builder.isInTag())
			{
				int drained = builder.drain();
				input.consume(drained - flushPos);
				flushPos = drained;
			}
			else
			{
				input.consume(position - flushPos);
				flushPos = position;
				builder.reset();
			}
		}

		char[] buf = buffer;
		int pos = position;
		int limit = this.limit;
		int lookahead = this.lookahead;

		for (;;)
		{
			if (pos + lookahead <= limit)
			{
				boolean[] done = new boolean[]{false};
				int[] posRef = new int[]{pos};
				int[] limitRef = new int[]{limit};
				int[] lookaheadRef = new int[]{lookahead};
				char[] chRef = new char[]{ch};
				char[] ch1Ref = new char[]{ch1};
				long[] clRef = new long[]{cl};
				byte res = scanTagState(done, builder, buf, posRef, limitRef, lookaheadRef, chRef, ch1Ref, clRef);
				pos = posRef[0];
				limit = limitRef[0];
				lookahead = lookaheadRef[0];
				ch = chRef[0];
				ch1 = ch1Ref[0];
				cl = clRef[0];
				if (done[0])
				{
					return res;
				}
				continue;
			}

			if (!inputEnded)
			{
				position = pos;
				char[][] bufferRef = new char[][]{buffer};
				int[] flushPosRef = new int[]{flushPos};
				int[] positionRef = new int[]{position};
				int[] limitRef = new int[]{this.limit};
				boolean failed = !input.decodeChars(bufferRef, flushPosRef, positionRef, limitRef);
				buffer = bufferRef[0];
				flushPos = flushPosRef[0];
				position = positionRef[0];
				this.limit = limitRef[0];
				if (failed)
				{
					return 0;
				}
				builder.setInput(buffer, flushPos);
				EncodedStreamReader encodedReader = TypeConverter.tryCast(this.input, EncodedStreamReader.class);
				if (encodedReader != null && encodedReader.getInitialized())
				{
					encodedReader.setInitialized(false);
					return builder.transformByteWith((byte)3, encodedReader.getEncoding().getCodePage());
				}
				buf = buffer;
				pos = position;
				limit = this.limit;
				if (input.getEndOfInput())
				{
					inputEnded = true;
				}
				if (!inputEnded && limit - flushPos < input.getBufferSize())
				{
					continue;
				}
			}

			boolean[] done = new boolean[]{true};
			int[] posRef = new int[]{pos};
			int[] limitRef = new int[]{limit};
			int[] lookaheadRef = new int[]{lookahead};
			char[] chRef = new char[]{ch};
			char[] ch1Ref = new char[]{ch1};
			long[] clRef = new long[]{cl};
			scanTagState(done, builder, buf, posRef, limitRef, lookaheadRef, chRef, ch1Ref, clRef);
			pos = posRef[0];
			limit = limitRef[0];
			lookahead = lookaheadRef[0];
			ch = chRef[0];
			ch1 = ch1Ref[0];
			cl = clRef[0];
			if (done[0])
			{
				return reader.getBaseKind();
			}
		}
	}

	private byte scanTagState(boolean[] done, HtmlTokenEncoder builder,
							  char[] buf, int[] pos, int[] limit, int[] lookahead, char[] ch, char[] ch1, long[] cl1)
	{
		ch1[0] = (char)0;
		cl1[0] = 0;

		ch[0] = buf[pos[0]];
		long cl = CharClass.classify(ch[0]);

		if (CharClass.isEndMarker(cl) || lookahead[0] > 1)
		{
			long[] clRef = new long[] {cl};
			boolean parsed = trimLeadingSpaces(ch, clRef, pos);
			cl = clRef[0];
			if (!parsed)
			{
				limit[0] = this.limit;
				if (!done[0])
				{
					done[0] = false;
					return 0;
				}
				if (pos[0] == limit[0] && !builder.isActive() && inputEnded)
				{
					position = pos[0];
					done[0] = true;
					return builder.transformByte((byte)1);
				}
			}
			if (reader.isEmpty())
			{
				input.consume(pos[0] - flushPos);
				flushPos = pos[0];
				if (builder.isInTag())
				{
					builder.setInput(buffer, flushPos);
				}
			}
			limit[0] = this.limit;
			this.lookahead = 1;
			lookahead[0] = 1;
		}

		int apos = pos[0];
		int action = 0;
		int offset = 0;
		// each action resumes the scan of one part of the current markup; 21 ends the scan
		while (action != 21)
		{
			switch (action)
			{
				case 0:
					switch (state)
					{
						case 0:
							builder.setPosition(apos);
							scanText(ch[0], cl, pos);
							lookahead[0] = this.lookahead;
							if (reader.isEmpty() && !done[0])
							{
								builder.reset();
								atStateStart = true;
								done[0] = false;
								return 0;
							}
							builder.flush();
							position = pos[0];
							done[0] = true;
							return reader.getBaseKind();
						case 1:
						{
							ch1[0] = buf[pos[0] + 1];
							cl1[0] = CharClass.classify(ch1[0]);
							boolean isEndTag = false;
							if (ch1[0] != '/')
							{
								if (!CharClass.isTagStartChar(cl1[0]) || inSpecial)
								{
									if (ch1[0] == '!')
									{
										state = 11;
										action = 16;
										continue;
									}
									if (ch1[0] == '?' && !inSpecial)
									{
										pos[0] += 2;
										builder.setCodeAndLength((short)5, apos);
										builder.emitBlockDefault(805306368L, 167772160L, apos, pos[0]);
										builder.beginValue();
										lastClass = cl1[0];
										ch[0] = buf[pos[0]];
										cl = CharClass.classify(ch[0]);
										apos = pos[0];
										state = 16;
										action = 18;
										continue;
									}
									if (ch1[0] == '%')
									{
										pos[0] += 2;
										builder.setCodeAndLength((short)4, apos);
										builder.emitBlockDefault(805306368L, 167772160L, apos, pos[0]);
										builder.beginValue();
										ch[0] = buf[pos[0]];
										cl = CharClass.classify(ch[0]);
										apos = pos[0];
										state = 17;
										action = 18;
										continue;
									}
									if (CharClass.isEndMarker(cl1[0]) && (!inputEnded || pos[0] + 1 < limit[0]))
									{
										this.lookahead = 2;
										lookahead[0] = 2;
										done[0] = false;
										return 0;
									}
									builder.setPosition(apos);
									pos[0]++;
									ch[0] = ch1[0];
									cl = cl1[0];
									builder.emitText(805306368L, apos, pos[0]);
									state = 0;
									action = 2;
									continue;
								}
							}
							else
							{
								pos[0]++;
								isEndTag = true;
								ch1[0] = buf[pos[0] + 1];
								cl1[0] = CharClass.classify(ch1[0]);
							}
							pos[0]++;
							lastClass = cl;
							ch[0] = ch1[0];
							cl = cl1[0];
							builder.setCodeAndLength((short)6, apos);
							if (isEndTag)
							{
								builder.setFlag16();
							}
							builder.emitBlockDefault(805306368L, 167772160L, apos, pos[0]);
							textLength = 0;
							hash = 0;
							builder.beginValue();
							builder.beginAttrName();
							apos = pos[0];
							state = 2;
							action = 3;
							continue;
						}
						case 2:
							action = 3;
							continue;
						case 3:
							action = 4;
							continue;
						case 4:
							action = 5;
							continue;
						case 5:
							action = 6;
							continue;
						case 6:
							action = 8;
							continue;
						case 7:
							action = 9;
							continue;
						case 8:
							action = 10;
							continue;
						case 9:
							action = 11;
							continue;
						case 10:
							action = 12;
							continue;
						case 11:
							action = 16;
							continue;
						case 12:
						case 13:
						case 14:
						case 15:
						case 16:
						case 17:
							action = 18;
							continue;
						default:
							position = pos[0];
							throw new EmailException();
					}
				case 1:
					action = 2;
					builder.setPosition(apos);
					continue;
				case 2:
					scanText(ch[0], cl, pos);
					lookahead[0] = this.lookahead;
					if (reader.isEmpty() && !done[0])
					{
						builder.reset();
						atStateStart = true;
						done[0] = false;
						return 0;
					}
					builder.flush();
					position = pos[0];
					done[0] = true;
					return reader.getBaseKind();
				case 3:
				{
					if (!builder.beginRun(1, apos))
					{
						action = 14;
						continue;
					}
					long[] clRef = new long[]{cl};
					ch[0] = scanTagName(ch[0], clRef, pos);
					cl = clRef[0];
					if (pos[0] != apos)
					{
						textLength += pos[0] - apos;
						if (inSpecial && (textLength > 14 || ch[0] == '<'))
						{
							action = 15;
							continue;
						}
						builder.emitBlockDefault(805306368L, 184549376L, apos, pos[0]);
					}
					if (CharClass.isEndMarker(cl))
					{
						action = 13;
						continue;
					}
					builder.emitLiteral(textLength, EntityTables.wrapIndex(hash));
					if (inSpecial && reader.getTypeBits() != pendingState)
					{
						action = 15;
						continue;
					}
					apos = pos[0];
					switch (ch[0])
					{
						case '/':
							state = 8;
							action = 10;
							continue;
						case '>':
							state = 9;
							action = 11;
							continue;
						default:
							lastClass = cl;
							state = 3;
							action = 4;
							continue;
					}
				}
				case 4:
				{
					if (!builder.beginRun(1, apos))
					{
						action = 14;
						continue;
					}
					long[] clRef = new long[]{cl};
					ch[0] = skipWhitespace(ch[0], clRef, pos);
					cl = clRef[0];
					if (pos[0] != apos)
					{
						builder.emitBlockDefault(134217728L, 201326592L, apos, pos[0]);
					}
					if (CharClass.isEndMarker(cl))
					{
						action = 13;
						continue;
					}
					apos = pos[0];
					switch (ch[0])
					{
						case '/':
							state = 8;
							action = 10;
							continue;
						case '>':
							state = 9;
							action = 11;
							continue;
						default:
							if (builder.hasRoom() && builder.hasRoomFor(2))
							{
								textLength = 0;
								hash = 0;
								builder.beginAttrValue();
								state = 4;
								action = 5;
								continue;
							}
							action = 14;
							continue;
					}
				}
				case 5:
				{
					action = 6;
					if (!builder.beginRun(2, apos))
					{
						action = 14;
						continue;
					}
					long[] clRef = new long[]{cl};
					ch[0] = scanAttributeName(ch[0], clRef, pos);
					cl = clRef[0];
					if (pos[0] != apos)
					{
						textLength += pos[0] - apos;
						builder.emitBlockDefault(805306368L, 218103808L, apos, pos[0]);
					}
					if (CharClass.isEndMarker(cl))
					{
						action = 13;
						continue;
					}
					builder.emitAttrLiteral(textLength, EntityTables.wrapIndex(hash));
					apos = pos[0];
					state = 5;
					if (ch[0] == '=')
					{
						action = 7;
						continue;
					}
					lastClass = cl;
					continue;
				}
				case 6:
				{
					action = 7;
					if (!builder.beginRun(2, apos))
					{
						action = 14;
						continue;
					}
					long[] clRef = new long[]{cl};
					ch[0] = skipWhitespace(ch[0], clRef, pos);
					cl = clRef[0];
					if (pos[0] != apos)
					{
						builder.emitBlockDefault(134217728L, 201326592L, apos, pos[0]);
					}
					if (CharClass.isEndMarker(cl))
					{
						action = 13;
						continue;
					}
					apos = pos[0];
					if (ch[0] != '=')
					{
						builder.endAttrValue();
						switch (ch[0])
						{
							case '/':
								state = 8;
								action = 10;
								continue;
							case '>':
								state = 9;
								action = 11;
								continue;
							default:
								state = 3;
								if (builder.hasRoom() && builder.hasRoomFor(2))
								{
									textLength = 0;
									hash = 0;
									builder.beginAttrValue();
									state = 4;
									action = 5;
									continue;
								}
								action = 14;
								continue;
						}
					}
					continue;
				}
				case 7:
					action = 8;
					lastClass = cl;
					ch[0] = buf[++pos[0]];
					cl = CharClass.classify(ch[0]);
					builder.emitBlockDefault(805306368L, 234881024L, apos, pos[0]);
					apos = pos[0];
					state = 6;
					continue;
				case 8:
				{
					action = 9;
					if (!builder.beginRun(2, apos))
					{
						action = 14;
						continue;
					}
					long[] clRef = new long[]{cl};
					ch[0] = skipWhitespace(ch[0], clRef, pos);
					cl = clRef[0];
					if (pos[0] != apos)
					{
						builder.emitBlockDefault(134217728L, 201326592L, apos, pos[0]);
					}
					if (CharClass.isEndMarker(cl))
					{
						action = 13;
						continue;
					}
					apos = pos[0];
					if (CharClass.isQuote(cl))
					{
						if (ch[0] == quoteChar)
							quoteChar = (char)0;
						else if (quoteChar == (char)0)
							quoteChar = ch[0];
						openQuote = ch[0];
						lastClass = cl;
						ch[0] = buf[++pos[0]];
						cl = CharClass.classify(ch[0]);
						builder.emitBlockDefault(805306368L, 251658240L, apos, pos[0]);
						apos = pos[0];
					}
					builder.beginAttrValueQuoted();
					if (openQuote != (char)0)
					{
						builder.appendChar(openQuote);
					}
					state = 7;
					continue;
				}
				case 9:
					if (!builder.beginRun(2, apos))
					{
						action = 14;
						continue;
					}
					if (!scanQuoted(ch[0], cl, pos))
					{
						lookahead[0] = this.lookahead;
						action = 14;
						continue;
					}
					lookahead[0] = this.lookahead;
					ch[0] = buf[pos[0]];
					cl = CharClass.classify(ch[0]);
					if (!CharClass.isEndMarker(cl) && lookahead[0] <= 1)
					{
						builder.endAttrValueQuoted();
						apos = pos[0];
						if (ch[0] == openQuote)
						{
							lastClass = cl;
							ch[0] = buf[++pos[0]];
							cl = CharClass.classify(ch[0]);
							builder.emitBlockDefault(805306368L, 301989888L, apos, pos[0]);
							openQuote = (char)0;
							apos = pos[0];
						}
						builder.endAttrValue();
						switch (ch[0])
						{
							case '/':
								state = 8;
								action = 10;
								continue;
							case '>':
								state = 9;
								action = 11;
								continue;
							default:
								state = 3;
								action = 4;
								continue;
						}
					}
					action = 13;
					continue;
				case 10:
					action = 11;
					if (!builder.beginRun(1, apos))
					{
						action = 14;
						continue;
					}
					ch1[0] = buf[pos[0] + 1];
					cl1[0] = CharClass.classify(ch1[0]);
					if (ch1[0] == '>')
					{
						builder.setFlag32();
						pos[0]++;
						lastClass = cl;
						ch[0] = ch1[0];
						cl = cl1[0];
						state = 9;
						continue;
					}
					if (CharClass.isEndMarker(cl1[0]) && (!inputEnded || pos[0] + 1 < limit[0]))
					{
						this.lookahead = 2;
						lookahead[0] = 2;
						action = 13;
						continue;
					}
					lastClass = cl;
					pos[0]++;
					ch[0] = ch1[0];
					cl = cl1[0];
					apos = pos[0];
					state = 3;
					action = 4;
					continue;
				case 11:
					action = 12;
					if (!builder.beginRun(1, apos))
					{
						action = 14;
						continue;
					}
					builder.enterEndTag();
					lastClass = cl;
					pos[0]++;
					builder.emitBlockDefault(805306368L, 335544320L, apos, pos[0]);
					if (quoteChar != (char)0)
					{
						apos = pos[0];
						ch[0] = buf[pos[0]];
						cl = CharClass.classify(ch[0]);
						state = 10;
						continue;
					}
					builder.flushPending(true);
					if (buf[pos[0]] == '<')
					{
						state = 1;
						atStateStart = false;
					}
					else
					{
						state = 0;
					}
					position = pos[0];
					updateTagInfo();
					done[0] = true;
					return reader.getBaseKind();
				case 12:
				{
					action = 13;
					if (!builder.beginRun(1, apos))
					{
						action = 14;
						continue;
					}
					long[] clRef = new long[]{cl};
					ch[0] = skipMarkupContent(ch[0], clRef, pos);
					cl = clRef[0];
					if (pos[0] != apos)
					{
						builder.emitBlockDefault(0L, 352321536L, apos, pos[0]);
					}
					if (!CharClass.isEndMarker(cl))
					{
						pos[0]++;
						builder.flushPending(true);
						if (buf[pos[0]] == '<')
						{
							state = 1;
							atStateStart = false;
						}
						else
						{
							state = 0;
						}
						position = pos[0];
						updateTagInfo();
						done[0] = true;
						return reader.getBaseKind();
					}
					continue;
				}
				case 13:
					action = 14;
					if (done[0] && pos[0] + lookahead[0] >= limit[0])
					{
						if (inputEnded)
						{
							if (pos[0] < limit[0])
							{
								if (hasMarkerBeforeLimit(pos[0]))
								{
									done[0] = false;
									return 0;
								}
								pos[0] = limit[0];
							}
							if (!reader.hasExtraMask3())
							{
								builder.flushPending(true);
								position = pos[0];
								updateTagInfo();
								state = 0;
								done[0] = true;
								return reader.getBaseKind();
							}
							action = 15;
						}
						continue;
					}
					done[0] = false;
					return 0;
				case 14:
					action = 15;
					if (inSpecial && reader.getTypeBits() == 6)
					{
						continue;
					}
					builder.flushPending(false);
					position = pos[0];
					updateTagInfo();
					done[0] = true;
					return reader.getBaseKind();
				case 15:
					// restart from the flushed position and treat the markup as text
					pos[0] = flushPos;
					openQuote = (char)0;
					quoteChar = (char)0;
					builder.reset();
					apos = pos[0];
					builder.setPosition(apos);
					ch[0] = buf[++pos[0]];
					cl = CharClass.classify(ch[0]);
					builder.emitText(805306368L, apos, pos[0]);
					state = 0;
					action = 2;
					continue;
				case 16:
					action = 17;
					builder.hasRoomFor(3);
					offset = 2;
					ch1[0] = buf[pos[0] + offset];
					if (ch1[0] == '-')
					{
						offset++;
						ch1[0] = buf[pos[0] + offset];
						if (ch1[0] != '-')
						{
							action = 17;
							continue;
						}
						offset++;
						ch1[0] = buf[pos[0] + offset];
						if (ch1[0] == '[' && allowCdataSections)
						{
							pos[0] += 5;
							builder.setCodeAndLength((short)2, apos);
							builder.emitBlockDefault(805306368L, 167772160L, apos, pos[0]);
							builder.beginValue();
							ch[0] = buf[pos[0]];
							cl = CharClass.classify(ch[0]);
							apos = pos[0];
							state = 14;
						}
						else
						{
							if (ch1[0] == '>')
							{
								pos[0] += 5;
								builder.setCodeAndLength((short)1, apos);
								builder.emitBlockDefault(805306368L, 167772160L, apos, pos[0] - 1);
								builder.beginValue();
								builder.enterEndTag();
								builder.emitBlockDefault(805306368L, 335544320L, pos[0] - 1, pos[0]);
								builder.flushPending(true);
								state = 0;
								position = pos[0];
								done[0] = true;
								return reader.getBaseKind();
							}
							if (ch1[0] == '-')
							{
								offset++;
								ch1[0] = buf[pos[0] + offset];
								if (ch1[0] == '>')
								{
									pos[0] += 6;
									builder.setCodeAndLength((short)1, apos);
									builder.emitBlockDefault(805306368L, 167772160L, apos, pos[0] - 2);
									builder.beginValue();
									builder.enterEndTag();
									builder.emitBlockDefault(805306368L, 335544320L, pos[0] - 2, pos[0]);
									builder.flushPending(true);
									state = 0;
									position = pos[0];
									done[0] = true;
									return reader.getBaseKind();
								}
							}
							if (CharClass.isEndMarker(CharClass.classify(ch1[0])))
							{
								action = 17;
								continue;
							}
							pos[0] += 4;
							builder.setCodeAndLength((short)1, apos);
							builder.emitBlockDefault(805306368L, 167772160L, apos, pos[0]);
							builder.beginValue();
							ch[0] = buf[pos[0]];
							cl = CharClass.classify(ch[0]);
							apos = pos[0];
							state = 12;
						}
						action = 18;
						continue;
					}
					if (ch1[0] == '[' && allowCdataSections)
					{
						pos[0] += 3;
						builder.setCodeAndLength((short)2, apos);
						builder.emitBlockDefault(805306368L, 167772160L, apos, pos[0]);
						builder.beginValue();
						ch[0] = buf[pos[0]];
						cl = CharClass.classify(ch[0]);
						apos = pos[0];
						state = 13;
						action = 18;
					}
					continue;
				case 17:
					action = 18;
					if (CharClass.isEndMarker(CharClass.classify(ch1[0])))
					{
						if (inputEnded && pos[0] + offset >= limit[0])
						{
							ch[0] = buf[++pos[0]];
							cl = CharClass.classify(ch[0]);
							state = 0;
							action = 1;
							continue;
						}
						this.lookahead = offset + 1;
						lookahead[0] = offset + 1;
						done[0] = false;
						return 0;
					}
					pos[0] += 2;
					builder.setCodeAndLength((short)3, apos);
					builder.emitBlockDefault(805306368L, 167772160L, apos, pos[0]);
					builder.beginValue();
					lastClass = CharClass.classify('!');
					ch[0] = buf[pos[0]];
					cl = CharClass.classify(ch[0]);
					apos = pos[0];
					state = 15;
					continue;
				case 18:
					if (builder.beginRun(2, apos))
					{
						while (!CharClass.isEndMarker(cl))
						{
							if (CharClass.isQuote(cl))
							{
								if (ch[0] == quoteChar)
									quoteChar = (char)0;
								else if (quoteChar == (char)0 && CharClass.canPrecedeQuote(lastClass))
									quoteChar = ch[0];
							}
							else if (CharClass.isMarkupDelimiter(cl))
							{
								int[] skip = new int[]{0};
								int[] endLength = new int[]{0};
								boolean[] finished = new boolean[]{false};
								boolean complete = scanCommentEnd(pos[0], ch[0], skip, endLength, finished);
								if (complete)
								{
									if (finished[0])
									{
										quoteChar = (char)0;
										pos[0] += skip[0];
										if (pos[0] != apos)
										{
											builder.emitBlockDefault(0L, 318767104L, apos, pos[0]);
										}
										builder.enterEndTag();
										if (endLength[0] != 0)
										{
											int endStart = pos[0];
											pos[0] += endLength[0];
											builder.emitBlockDefault(805306368L, 335544320L, endStart, pos[0]);
										}
										builder.flushPending(true);
										state = 0;
										position = pos[0];
										done[0] = true;
										return reader.getBaseKind();
									}
									pos[0] += skip[0];
									lastClass = cl;
									ch[0] = buf[pos[0]];
									cl = CharClass.classify(ch[0]);
									continue;
								}
								pos[0] += skip[0];
								this.lookahead = endLength[0] + 1;
								lookahead[0] = endLength[0] + 1;
								break;
							}
							lastClass = cl;
							ch[0] = buf[++pos[0]];
							cl = CharClass.classify(ch[0]);
						}
						action = 20;
						continue;
					}
					action = 14;
					continue;
				case 20:
					action = 21;
					if (pos[0] != apos)
					{
						builder.emitBlockDefault(0L, 318767104L, apos, pos[0]);
						if (!builder.hasRoomFor(2))
						{
							action = 14;
						}
					}
					continue;
				default:
					continue;
			}
		}
		if (done[0] && pos[0] + lookahead[0] > limit[0])
		{
			if (inputEnded && pos[0] < limit[0])
			{
				builder.emitBlockDefault(0L, 318767104L, pos[0], limit[0]);
				pos[0] = limit[0];
			}
			builder.flushPending(inputEnded);
			position = pos[0];
			done[0] = true;
			return reader.getBaseKind();
		}
		done[0] = false;
		return 0;
	}

	private void scanText(char ch, long cl, int[] pos)
	{
		int consumed = 0;
		int code = 0;
		int start = pos[0];
		int lim = limit;
		char[] buf = buffer;
		HtmlTokenEncoder builder = tokenBuilder;
		builder.beginRun(3, start);
		for (;;)
		{
			long[] clRef = new long[]{cl};
			char next = skipText(ch, clRef, pos);
			long nextClass = clRef[0];
			if (CharClass.isWhitespace(nextClass))
			{
				if (pos[0] != start)
				{
					builder.emitText(805306368L, start, pos[0]);
				}
				int spaceStart = pos[0];
				if (next == ' ')
				{
					char ch1 = buf[pos[0] + 1];
					long cl1 = CharClass.classify(ch1);
					if (!CharClass.isWhitespace(cl1))
					{
						ch = ch1;
						cl = cl1;
						pos[0]++;
						builder.emitText(134217728L, spaceStart, pos[0]);
						start = pos[0];
						if (builder.beginRun(3, start))
						{
							continue;
						}
						return;
					}
				}
				scanWhitespace(next, nextClass, pos);
				if (lookahead > 1)
				{
					return;
				}
				ch = buf[pos[0]];
				cl = CharClass.classify(ch);
				start = pos[0];
				if (builder.beginRun(3, start))
				{
					continue;
				}
				return;
			}

			if (next == '<')
			{
				if (!literalMode)
				{
					if (pos[0] != start)
					{
						builder.emitText(805306368L, start, pos[0]);
					}
					state = 1;
					atStateStart = inSpecial;
					return;
				}
				ch = buf[++pos[0]];
				cl = CharClass.classify(ch);
				if (builder.beginRun(3, start))
				{
					continue;
				}
				return;
			}

			if (next != '&')
			{
				if (!CharClass.isNonBreakingSpace(nextClass))
				{
					if (pos[0] != start)
					{
						builder.emitText(805306368L, start, pos[0]);
					}
					if (pos[0] >= lim)
					{
						return;
					}
					do
					{
						ch = buf[++pos[0]];
						cl = CharClass.classify(ch);
					}
					while (CharClass.isEndMarker(cl) && pos[0] < lim);
				}
				else
				{
					if (pos[0] != start)
					{
						builder.emitText(805306368L, start, pos[0]);
					}
					int runStart = pos[0];
					do
					{
						ch = buf[++pos[0]];
						cl = CharClass.classify(ch);
					}
					while (CharClass.isNonBreakingSpace(cl));
					builder.emitText(671088640L, runStart, pos[0]);
				}
				start = pos[0];
				if (builder.beginRun(3, start))
				{
					continue;
				}
				return;
			}

			if (rawText)
			{
				ch = buf[++pos[0]];
				cl = CharClass.classify(ch);
				if (builder.beginRun(3, start))
				{
					continue;
				}
				return;
			}

			int[] codeRef = new int[]{code};
			int[] consumedRef = new int[]{consumed};
			boolean incomplete = !scanEntity(pos[0], false, codeRef, consumedRef);
			code = codeRef[0];
			consumed = consumedRef[0];
			if (incomplete)
			{
				if (pos[0] != start)
				{
					builder.emitText(805306368L, start, pos[0]);
				}
				lookahead = 10;
				return;
			}

			if (consumed == 1)
			{
				ch = buf[++pos[0]];
				cl = CharClass.classify(ch);
				if (builder.beginRun(3, start))
				{
					continue;
				}
				return;
			}

			if (pos[0] != start)
			{
				builder.emitText(805306368L, start, pos[0]);
			}
			if (code <= 0xFFFF && CharClass.isWhitespace(CharClass.classify((char)code)))
			{
				switch ((char)code)
				{
					case '\t':
						builder.emitTextEntity(402653184L, pos[0], pos[0] + consumed, code);
						break;
					case '\n':
						builder.emitTextEntity(268435456L, pos[0], pos[0] + consumed, code);
						break;
					case '\r':
						builder.emitTextEntity(268435456L, pos[0], pos[0] + consumed, code);
						break;
					case ' ':
						builder.emitTextEntity(134217728L, pos[0], pos[0] + consumed, code);
						break;
					default:
						builder.emitTextEntity(536870912L, pos[0], pos[0] + consumed, code);
						break;
				}
			}
			else if (code == 0xA0) 
			{
				builder.emitTextEntity(671088640L, pos[0], pos[0] + consumed, code);
			}
			else
			{
				builder.emitTextEntity(805306368L, pos[0], pos[0] + consumed, code);
			}
			pos[0] += consumed;
			ch = buf[pos[0]];
			cl = CharClass.classify(ch);
			start = pos[0];
			if (!builder.beginRun(3, start))
			{
				return;
			}
		}
	}

	private void scanWhitespace(char ch, long cl, int[] pos)
	{
		int start = pos[0];
		char[] buf = buffer;
		HtmlTokenEncoder builder = tokenBuilder;
		long nextClass;
		do
		{
			switch (ch)
			{
				case '\t':
					do
					{
						ch = buf[++pos[0]];
					}
					while (ch == '\t');
					builder.emitText(402653184L, start, pos[0]);
					break;
				case '\n':
					ch = buf[++pos[0]];
					builder.emitText(268435456L, start, pos[0]);
					break;
				case '\r':
					if (buf[pos[0] + 1] == '\n')
					{
						pos[0]++;
						ch = buf[++pos[0]];
						builder.emitText(268435456L, start, pos[0]);
						break;
					}
					if (CharClass.isEndMarker(CharClass.classify(buf[pos[0] + 1])) && (!inputEnded || pos[0] + 1 < limit))
					{
						lookahead = 2;
						break;
					}
					ch = buf[++pos[0]];
					builder.emitText(268435456L, start, pos[0]);
					break;
				case ' ':
					do
					{
						ch = buf[++pos[0]];
					}
					while (ch == ' ');
					builder.emitText(134217728L, start, pos[0]);
					break;
				default:
					do
					{
						ch = buf[++pos[0]];
					}
					while (ch == '\f' || ch == '\u000b');
					builder.emitText(536870912L, start, pos[0]);
					break;
			}
			nextClass = CharClass.classify(ch);
			start = pos[0];
		}
		while (CharClass.isWhitespace(nextClass) && builder.hasRoomFor(1) && lookahead == 1);
	}

	private static void decodeCodePoint(int code, int[] outLen)
	{
		if (code < 0x010000)
		{
			if (0x0080 <= code && code <= 0x009f)
			{
				outLen[0] = CharClass.mapC1ControlChar(code);
			}
			else if (CharClass.isEndMarker(CharClass.classify((char) code)))
			{
				// use ? as unknown character
				outLen[0] = 0x3f;
			}
			else
			{
				outLen[0] = code;
			}
		}
		else if (code < 0x110000)
		{
			outLen[0] = code;
		}
		else
		{
			// use ? as unknown character
			outLen[0] = 0x3f;
		}
	}

	private char scanAttributeName(char ch, long[] pcl, int[] ppos)
	{
		int hash1 = hash;
		char[] pbuf = buffer;
		while (CharClass.isAttributeNameChar(pcl[0]))
		{
			if (CharClass.isQuote(pcl[0]))
			{
				if (ch == quoteChar)
					quoteChar = (char)0;
				else if (quoteChar == (char) 0 && CharClass.canPrecedeQuote(lastClass))
					quoteChar = ch;

				if (ch != '`')
				{
					pbuf[ppos[0]] = '?';
				}
			}
			hash1 = EntityTables.mixIndex(hash1, ch);
			lastClass = pcl[0];
			ch = pbuf[++ppos[0]];
			pcl[0] = CharClass.classify(ch);
		}

		hash = hash1;
		return ch;
	}

	private char skipValueChars(char ch, long[] pcl, int[] ppos)
	{
		char[] pbuf = buffer;
		while (CharClass.isPlainValueChar(pcl[0]))
		{
			lastClass = pcl[0];
			ch = pbuf[++ppos[0]];
			pcl[0] = CharClass.classify(ch);
		}

		return ch;
	}

	private boolean hasMarkerBeforeLimit(int ppos)
	{
		char[] pbuf = buffer;
		int i = ppos;
		while (!CharClass.isEndMarker(CharClass.classify(pbuf[i++]))) { }
		return i-1 < limit;
	}

	private char skipMarkupContent(char ch, long[] pcl, int[] ppos)
	{
		char[] pbuf = buffer;
		while (!(CharClass.isEndMarker(pcl[0]) || (ch == '>' && quoteChar == (char)0)))
		{
			if (CharClass.isQuote(pcl[0]))
			{
				if (ch == quoteChar)
					quoteChar = (char)0;
				else if (quoteChar == (char) 0 && CharClass.canPrecedeQuote(lastClass))
					quoteChar = ch;
			}
			lastClass = pcl[0];
			ch = pbuf[++ppos[0]];
			pcl[0] = CharClass.classify(ch);
		}

		return ch;
	}

	private char scanTagName(char ch, long[] pcl, int[] ppos)
	{
		int hash1 = hash;
		char[] pbuf = buffer;
		while (CharClass.isTagNameChar(pcl[0]))
		{
			if (CharClass.isQuote(pcl[0]))
			{
				if (ch == quoteChar)
					quoteChar = (char)0;
				else if (quoteChar == (char) 0 && CharClass.canPrecedeQuote(lastClass))
					quoteChar = ch;
			}
			else if (ch == '<' && inSpecial)
			{
				break;
			}

			hash1 = EntityTables.mixIndex(hash1, ch);
			lastClass = pcl[0];
			ch = pbuf[++ppos[0]];
			pcl[0] = CharClass.classify(ch);
		}

		hash = hash1;
		return ch;
	}

	private char skipText(char ch, long[] pcl, int[] ppos)
	{
		char[] pbuf = buffer;
		while (CharClass.isPlainTextChar(pcl[0]))
		{
			ch = pbuf[++ppos[0]];
			pcl[0] = CharClass.classify(ch);
		}

		return ch;
	}

	private char skipWhitespace(char ch, long[] pcl, int[] ppos)
	{
		while (CharClass.isWhitespace(pcl[0]))
		{
			lastClass = pcl[0];
			ch = buffer[++ppos[0]];
			pcl[0] = CharClass.classify(ch);
		}

		return ch;
	}

	@Override
	public void setListener(ITokenListener listener)
	{
		this.listener = listener;
	}

	// skips end markers and moves the following lookahead chars over any further ones
	private boolean trimLeadingSpaces(char[] ch, long[] cl, int[] pos)
	{
		int start = pos[0];
		int end = limit;
		while (CharClass.isEndMarker(cl[0]) && start < end)
		{
			ch[0] = buffer[++start];
			cl[0] = CharClass.classify(ch[0]);
		}
		if (lookahead > 1 && start + 1 < end)
		{
			int target = start + 1;
			int source;
			for (source = target; source < end && target < start + lookahead; source++)
			{
				char c = buffer[source];
				if (!CharClass.isEndMarker(CharClass.classify(c)))
				{
					if (source != target)
					{
						buffer[target] = c;
						buffer[source] = '\0';
					}
					target++;
				}
			}
			if (source == end)
			{
				int newLimit = input.setCharCount(target, end);
				limit = newLimit;
				end = newLimit;
			}
		}
		pos[0] = start;
		return start + lookahead <= end;
	}

	@Override
	public void dispose()
	{
		if (input != null)
			input.dispose();

		input = null;
		listener = null;
		buffer = null;
		reader = null;
		tokenBuilder = null;
		nameBuffer = null;

		GcHelper.suppressFinalize(this);
	}

	@Override
	RecordTable getReader()
	{
		return reader;
	}
}
