/*
 * Writes HTML markup to a DocumentSink while counting the output column for optional line
 * wrapping. lastState records how far the current tag has been written (1 to 7, set by startTag,
 * writeAttrName, beginAttributes, beginRawContent and the value writers). Most text and tag
 * methods first call closeStartTag while it is nonzero, which closes an open attribute value and
 * writes the tag's terminator. escapeChar is the filter this writer hands the sink along with
 * text. Line breaks around tags follow the ElementRules entry for the tag, and apply only when
 * wrapLines is on and depth is zero.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class MarkupWriter implements IDisposable, EscapeFilter, ITokenListener, CharSink, TargetSwitch
{

	private DocumentSink target;
	
	private boolean wrapLines;
	
	/**
	 * Characters written on the current line: compared with 80 for breaks around tags and with 255
	 * for wrapping at a space, and set to 0 after each CRLF.
	 */
	private int column;
	
	/**
	 * needsSpace is set from the spacing rule of the last tag; pendingSpace means a separator is
	 * owed before the next output, and writeSpaceOrBreak pays it.
	 */
	private boolean needsSpace;
	
	private boolean pendingSpace;
	
	/**
	 * Column used for tab stops by indentToStop; startTag resets it to 0 for elements that start a
	 * line.
	 */
	private int position;
	
	private int maxColumn;
	
	/**
	 * Counts open elements whose rule has preMode 1; line breaking and indentBy change behaviour
	 * while it is nonzero.
	 */
	private int depth;
	
	private short currentTag;
	
	/**
	 * For tags below 6 this holds the previous currentTag, which finishTag restores.
	 */
	private short savedTag;
	
	private boolean endTag;
	
	private boolean inComment;
	
	/**
	 * inSpecial is set by finishTag for elements with content flag 1, inRawText for flag 2, and
	 * hexEscape for one element kind; the end form of such an element clears all three.
	 */
	private boolean inRawText;
	
	private boolean inSpecial;
	
	private boolean asciiOnly;
	
	private boolean hexEscape;
	
	/**
	 * Set through setInComment; the public writers throw while it is true.
	 */
	private boolean suppressed;
	
	/**
	 * Filter handed to the sink by writeChar, write and writeString. beginAttrValue and
	 * beginAttrTarget set it to this writer; beginAttributes, beginRawContent and clearTarget set
	 * it to null.
	 */
	private EscapeFilter currentSink;
	
	private int lastState;
	
	MarkupWriter(DocumentSink sink, boolean asciiOnly, boolean wrapLines)
	{
		target = sink;
		this.asciiOnly = asciiOnly;
		this.wrapLines = wrapLines;
	}
	
	void breakLineIfPending()
	{
		if (pendingSpace)
		{
			writeSpaceOrBreak('\n');
		}
	}
	
	public void flushTarget()
	{
		// A half-written start tag is completed before the sink is flushed.
		if (suppressed)
		{
			throw new InvalidOperationException();
		}
		if (lastState != 0)
		{
			closeStartTag();
		}
		target.flush();
	}
	
	@Override
	public boolean escapeChar(char ch, char[] dest, int[] offset, int maxLen)
	{
		
		// Every branch checks room before writing, so on false nothing is written and offset is
		// unchanged. In hex mode 0xE9 needs 2 digits and writes backslash, E9 and a space, 4 chars
		// in all.
		if (inRawText)
		{
			if (hexEscape)
			{
				long value = ch;
				int digits = value < 16 ? 1 : value < 256 ? 2 : value < 4096 ? 3 : 4;
				if (maxLen - offset[0] < digits + 2)
				{
					return false;
				}
				dest[offset[0]++] = '\\';
				int i = offset[0] + digits;
				while (value != 0)
				{
					long d = value % 16;
					dest[--i] = (char)(d + (d < 10 ? '0' : 'A' - 10));
					value /= 16;
				}
				offset[0] += digits;
				dest[offset[0]++] = ' ';
			}
			else
			{
				if (maxLen - offset[0] < 1)
				{
					return false;
				}
				dest[offset[0]++] = this.asciiOnly ? '?' : ch;
			}
		}
		else
		{
			int i = 0;
			// Among characters up to '>', only these four get named entities; Latin-1 characters
			// take an index from Latin1Entities, and a zero index falls through to a decimal
			// reference.
			if (ch <= '>')
			{
				if (ch == '>')
				{
					i = 226;
				}
				else if (ch == '<')
				{
					i = 176;
				}
				else if (ch == '&')
				{
					i = 239;
				}
				else if (ch == '"')
				{
					i = 162;
				}
			}
			else if ('\u00a0' <= ch && ch <= '\u00ff')
			{
				i = Latin1Entities.entityIndex[ch - 0xA0];
			}
			if (i != 0)
			{
				String sz = EntityTables.entities[i].name;
				if (maxLen - offset[0] < sz.length() + 2)
				{
					return false;
				}
				dest[offset[0]++] = '&';
				com.aspose.email.internal.core.StringExtensions.copyChars(sz, 0, dest, offset[0], sz.length());
				offset[0] += sz.length();
				dest[offset[0]++] = ';';
			}
			else
			{
				// Example: 0x2014 is 8212, which has 4 digits, so "&#8212;" needs digits + 3 = 7
				// chars, written from the last digit backwards.
				long value = ch;
				int digits = value < 10 ? 1 : value < 100 ? 2 : value < 1000 ? 3 : value < 10000 ? 4 : 5;
				if (maxLen - offset[0] < digits + 3)
				{
					return false;
				}
				dest[offset[0]++] = '&';
				dest[offset[0]++] = '#';
				int end = offset[0] + digits;
				while (value != 0)
				{
					long digit = value % 10;
					dest[--end] = (char)(digit + '0');
					value /= 10;
				}
				offset[0] += digits;
				dest[offset[0]++] = ';';
			}
		}
		return true;
	}
	
	@Override
	public byte[] encodeStatus(byte[] result)
	{
		// Inside raw text no table is given and status is 0; otherwise status is 1 in both
		// branches.
		if (inRawText)
		{
			result[0] = 0;
			return null;
		}
		if (asciiOnly)
		{
			result[0] = 1;
		}
		else
		{
			result[0] = 1;
		}
		return Latin1Entities.escapeTable;
	}
	
	@Override
	public boolean isAsciiOnly()
	{
		return asciiOnly;
	}
	
	@Override
	public boolean needsEscape(char ch)
	{
		if (!asciiOnly)
		{
			return false;
		}
		if ((ch & 0xFF) != 60)
		{
			return (ch >> 8 & 0xFF) == 60;
		}
		return true;
	}
	
	@Override
	public boolean canReset()
	{
		// These three calls reach the target only when it also implements ITokenListener.
		return target instanceof ITokenListener && ((ITokenListener)target).canReset();
	}
	
	@Override
	public void disableReset()
	{
		if (target instanceof ITokenListener)
		{
			((ITokenListener)target).disableReset();
		}
	}
	
	@Override
	public void restart()
	{
		if (target instanceof ITokenListener)
		{
			((ITokenListener)target).restart();
		}
		// Clears all tag and layout tracking; asciiOnly, wrapLines, position and currentSink are
		// kept.
		needsSpace = false;
		pendingSpace = false;
		column = 0;
		maxColumn = 0;
		depth = 0;
		inSpecial = false;
		inRawText = false;
		hexEscape = false;
		currentTag = 0;
		savedTag = 0;
		endTag = false;
		inComment = false;
		suppressed = false;
		lastState = 0;
	}
	
	@Override
	public boolean isFull()
	{
		return false;
	}
	
	@Override
	public void writeChar(int ch)
	{
		// column and position grow by the input length, whatever the filter writes in its place.
		column++;
		position++;
		target.write(ch, currentSink);
	}
	
	@Override
	public void write(char[] buffer, int index, int count)
	{
		column += count;
		position += count;
		target.write(buffer, index, count, currentSink);
	}
	
	@Override
	public void writeString(String value)
	{
		column += value.length();
		position += value.length();
		target.write(value, currentSink);
	}
	
	private void closeAttrValue()
	{
		// If no value was written (lastState below 7), an empty =" is opened first, so a name
		// closed here ends up as name="".
		if (lastState < 7)
		{
			target.write("=\"");
			column += 2;
		}
		target.write('"');
		column += 1;
	}
	
	private void writeAttrName(String name)
	{
		target.write(' ');
		target.write(name);
		column += name.length() + 1;
		// State 6: name written, value not yet opened.
		lastState = 6;
	}
	
	private void writeAttrValueText(String value)
	{
		// =" is written only once per value, so repeated calls append to the same quoted value;
		// the text is escaped through this writer.
		if (lastState < 7)
		{
			target.write("=\"");
			column += 2;
		}
		target.write(value, this);
		column += value.length();
		lastState = 7;
	}
	
	private void writeAttrValueChars(char[] buffer, int index, int count)
	{
		if (lastState < 7)
		{
			target.write("=\"");
			column += 2;
		}
		target.write(buffer, index, count, this);
		column += count;
		lastState = 7;
	}
	
	private void writeSpaceOrBreak(char nextChar)
	{
		// Past column 255 with wrapping on, the owed space becomes a CRLF, and a space follows it
		// only when CharUtil reports nextChar as wide. position still grows by 1.
		if (column > 255 && wrapLines)
		{
			if (column > maxColumn)
			{
				maxColumn = column;
			}
			target.write("\r\n");
			column = 0;
			if (CharUtil.isWide(nextChar))
			{
				target.write(' ');
				column += 1;
			}
		}
		else
		{
			target.write(' ');
			column += 1;
		}
		position += 1;
		pendingSpace = false;
	}
	
	void setInComment(boolean value)
	{
		suppressed = value;
	}
	
	void endLine()
	{
		if (lastState != 0)
		{
			closeStartTag();
		}
		pendingSpace = false;
	}
	
	@Override
	public void dispose()
	{
		if (target != null && com.aspose.email.internal.conversion.TypeConverter.isInstance(target, IDisposable.class))
		{
			target.dispose();
		}
		target = null;
		com.aspose.email.internal.core.GC.suppressFinalize(this);
	}
	
	void startElement(short tag, String key)
	{
		// With a key the attribute gets a complete quoted value. lastState then becomes 4, so a
		// bare name written without a key is not later given ="".
		if (lastState > 4)
		{
			closeAttrValue();
		}
		writeAttrName(EntityTables.emptyRecords[tag].label);
		if (key != null)
		{
			writeAttrValueText(key);
			closeAttrValue();
		}
		lastState = 4;
	}
	
	TargetSwitch beginAttributes()
	{
		// The separating space is written unless attributes were already begun; the target then
		// gets no filter.
		if (lastState != 5)
		{
			if (lastState > 4)
			{
				closeAttrValue();
			}
			target.write(' ');
			column += 1;
		}
		lastState = 5;
		currentSink = null;
		return this;
	}
	
	void writeStartTagName(short tag)
	{
		if (lastState > 4)
		{
			closeAttrValue();
		}
		// Leaves state 6, so the next closeAttrValue adds ="".
		writeAttrName(EntityTables.emptyRecords[tag].label);
	}
	
	TargetSwitch beginAttrValue()
	{
		if (lastState != 7)
		{
			target.write("=\"");
			column += 2;
		}
		lastState = 7;
		currentSink = this;
		return this;
	}
	
	public void writeAttrValue(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		// Both checks reject any state below 5, so a value needs a begun attribute list or a name.
		if (lastState < 1)
		{
			throw new InvalidOperationException();
		}
		if (lastState < 5)
		{
			throw new InvalidOperationException();
		}
		if (suppressed)
		{
			throw new InvalidOperationException();
		}
		writeAttrValueText(value);
	}
	
	public void writeAttrValueBuffer(char[] buffer, int index, int count)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException("buffer");
		}
		if (index < 0 || index > buffer.length)
		{
			throw new ArgumentOutOfRangeException("index");
		}
		if (count < 0 || count > buffer.length - index)
		{
			throw new ArgumentOutOfRangeException("count");
		}
		if (lastState < 1)
		{
			throw new InvalidOperationException();
		}
		if (lastState < 5)
		{
			throw new InvalidOperationException();
		}
		if (suppressed)
		{
			throw new InvalidOperationException();
		}
		writeAttrValueChars(buffer, index, count);
	}
	
	void writeText(String value)
	{
		writeAttrValueText(value);
	}
	
	void writeTextChars(char[] buffer, int index, int count)
	{
		writeAttrValueChars(buffer, index, count);
	}
	
	void newLine()
	{
		// breakOnDemand(false) writes a CRLF even when wrapLines is off.
		breakOnDemand(false);
	}
	
	/**
	 * Writes a line break when line wrapping is on; with onlyIfNeeded, only on a non-empty line outside preformatted content.
	 */
	void softBreak(boolean onlyIfNeeded)
	{
		if (lastState != 0)
		{
			closeStartTag();
		}
		if (!wrapLines)
		{
			return;
		}
		if (onlyIfNeeded && (column == 0 || depth != 0))
		{
			return;
		}
		if (column > maxColumn)
		{
			maxColumn = column;
		}
		target.write("\r\n");
		column = 0;
		pendingSpace = false;
		needsSpace = false;
	}
	
	void markInline()
	{
		if (lastState != 0)
		{
			closeStartTag();
		}
		pendingSpace = true;
		needsSpace = false;
	}
	
	void writeEmptyElement(short tag)
	{
		// flag true writes the tag in its end form, and closeStartTag finishes it at once.
		startTag(tag, null, true, false, false);
		closeStartTag();
	}
	
	public void writeRawString(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		if (suppressed)
		{
			throw new InvalidOperationException();
		}
		if (lastState != 0)
		{
			closeStartTag();
		}
		if (pendingSpace && value.length() != 0)
		{
			writeSpaceOrBreak(value.charAt(0));
		}
		// Written without a filter and not added to position.
		target.write(value, null);
		column += value.length();
		needsSpace = false;
	}
	
	void writeSpaces(int count)
	{
		// The owed separator is paid with a non-breaking space as the next character; count
		// non-breaking spaces then go through this writer's filter.
		if (pendingSpace)
		{
			writeSpaceOrBreak('\u00a0');
		}
		column += count;
		position += count;
		for (int remaining = count; (remaining--) != 0;)
		{
			target.write('\u00a0', this);
		}
		needsSpace = false;
	}
	
	void breakIfNeeded()
	{
		breakOnDemand(false);
	}
	
	/**
	 * Unlike softBreak, this ignores wrapLines.
	 */
	void breakOnDemand(boolean onlyIfNeeded)
	{
		if (lastState != 0)
		{
			closeStartTag();
		}
		if (onlyIfNeeded && (column == 0 || depth != 0))
		{
			return;
		}
		if (column > maxColumn)
		{
			maxColumn = column;
		}
		target.write("\r\n");
		column = 0;
		pendingSpace = false;
		needsSpace = false;
	}
	
	void indentBy(int count)
	{
		// Inside counted elements, plain spaces are written. At line start a single step is one
		// non-breaking space and is not counted. Otherwise count minus 1 non-breaking spaces are
		// written and the last becomes an owed separator; for example, with no space owed, count 3
		// writes 2 and sets pendingSpace.
		if (depth != 0)
		{
			for (int remaining = count; remaining-- != 0; )
			{
				target.write(' ');
			}
			column += count;
			position += count;
			pendingSpace = false;
			needsSpace = false;
		}
		else if (column == 0 && count == 1)
		{
			target.write('\u00a0', this);
		}
		else
		{
			if (pendingSpace)
			{
				column += 1;
				target.write('\u00a0', this);
			}
			column += count - 1;
			position += count - 1;
			while (--count != 0)
			{
				target.write('\u00a0', this);
			}
			pendingSpace = true;
			needsSpace = false;
		}
	}
	
	void startElementNoAttrs(short tag)
	{
		startTag(tag, null, false, false, false);
	}
	
	void indentToStop(int stops)
	{
		// Moves to the stops-th 8-column stop after the current one; for example, position 13 and
		// stops 1 give 8 + 8 - 13 = 3.
		indentBy((position / 8) * 8 + stops * 8 - position);
	}
	
	void startTag(short tag, String key, boolean flag, boolean useXHtml, boolean isOptional)
	{
		
		if (lastState != 0)
		{
			closeStartTag();
		}
		// Inside special content the only element tag allowed is the end form of the current
		// element.
		if (inSpecial)
		{
			if (tag >= 6)
			{
				if (!flag || tag != currentTag)
				{
					throw new InvalidOperationException();
				}
			}
		}
		byte c = EntityTables.emptyRecords[tag].sizeX;
		if (tag > 6)
		{
			// For elements whose rule has endTagKind 0, an end tag is written as a comment holding
			// the end tag. The exception is a rule whose fallback is 0x78; there the tag is
			// written in start form instead.
			inComment = ElementRules.mvEntries[c & 0xFF].endTagKind == 0;
			if (flag && inComment)
			{
				if (ElementRules.mvEntries[c & 0xFF].endTagFallback != 0x78)
				{
					target.write("<!-- </");
					column += 7;
					if (tag > 6)
					{
						target.write(EntityTables.emptyRecords[tag].label);
						column += EntityTables.emptyRecords[tag].label.length();
					}
					else
					{
						target.write(key != null ? key : "???");
						column += key != null ? key.length() : 3;
					}
					target.write("> -->");
					column += 5;
					return;
				}
				else
				{
					flag = false;
				}
			}
		}
		// A break is written before the tag if its rule asks for one, or past column 80 when a
		// space is owed or spacing rule 2 applies. needsSpace is then computed from the after-tag
		// rules and the owed space as it stood on entry.
		if (wrapLines && depth == 0)
		{
			boolean pendingSpaace = pendingSpace;
			ElementRules.SpacingRule usrDflt = ElementRules.mvEntries[c & 0xFF].spacing.get();
			if (column != 0)
			{
				ElementRules.LineBreakRule linPad = ElementRules.mvEntries[c & 0xFF].lineBreaks.get();
				if (!flag && linPad.openBefore() == 1 || flag && linPad.closeBefore() == 1 || column > 80 && (pendingSpace || needsSpace || (!flag && usrDflt.openBefore() == 2) || (flag && usrDflt.closeBefore() == 2)))
				{
					if (column > maxColumn)
					{
						maxColumn = column;
					}
					target.write("\r\n");
					column = 0;
					pendingSpace = false;
				}
			}
			needsSpace = ((!flag && usrDflt.openAfter() == 2) || (flag && usrDflt.closeAfter() == 2) || (pendingSpaace && ((!flag && usrDflt.openAfter() == 0) || (flag && usrDflt.closeAfter() == 0)))) && (tag != 185 || !flag);
		}
		if (pendingSpace)
		{
			target.write(' ');
			column += 1;
			pendingSpace = false;
		}
		if (ElementRules.mvEntries[c & 0xFF].startsLine || c == 23)
		{
			position = 0;
		}
		target.write('<');
		column++;
		// Element tags: the end form leaves special content and lowers depth, and tag 6 takes its
		// name from key (state 1 when key is null). Tags below 6 write a markup opener, set state
		// 2 and save currentTag for finishTag.
		if (tag >= 6)
		{
			if (flag)
			{
				if ((byte)(ElementRules.mvEntries[c & 0xFF].contentFlags & 1) != 0)
				{
					inSpecial = false;
					inRawText = false;
					hexEscape = false;
				}
				if (ElementRules.mvEntries[c & 0xFF].preMode == 1)
				{
					depth--;
				}
				target.write('/');
				column++;
			}
			if (tag != 6)
			{
				target.write(EntityTables.emptyRecords[tag].label);
				column += EntityTables.emptyRecords[tag].label.length();
				lastState = 4;
			}
			else
			{
				if (key != null)
				{
					target.write(key);
					column += key.length();
					lastState = 4;
				}
				else
				{
					lastState = 1;
				}
				inComment = false;
			}
		}
		else
		{
			savedTag = currentTag;
			if (tag == 1)
			{
				target.write("!--");
				column += 3;
			}
			else if (tag == 4)
			{
				target.write('%');
				column++;
			}
			else if (tag == 2)
			{
				target.write("!--[");
				column += 4;
			}
			else if (tag == 5)
			{
				target.write('?');
				column++;
			}
			else
			{
				target.write('!');
				column++;
			}
			lastState = 2;
			inComment = true;
		}
		currentTag = tag;
		endTag = flag;
	}
	
	void closeStartTag()
	{
		finishTag(inComment);
	}
	
	void finishTag(boolean isClosingTag)
	{
		// The rule lookup uses the tag as it was before a tag below 6 is restored to savedTag.
		byte temp = EntityTables.emptyRecords[currentTag].sizeX;
		if (lastState > 4)
		{
			closeAttrValue();
		}
		if (currentTag > 6)
		{
			target.write('>');
			column++;
		}
		else
		{
			if (currentTag == 1)
			{
				target.write("-->");
				column += 3;
			}
			else if (currentTag == 4)
			{
				target.write("%>");
				column += 2;
			}
			else if (currentTag == 2)
			{
				target.write("]-->");
				column += 4;
			}
			else if (currentTag == 6 && isClosingTag)
			{
				// Only tag 6 with isClosingTag gets the self-closing form.
				target.write(" />");
				column += 3;
			}
			else
			{
				target.write('>');
				column++;
			}
			currentTag = savedTag;
		}
		if (endTag && (temp == 65 || temp == 32 || temp == 38))
		{
			column = 0;
		}
		// After-tag break, under the same wrapping and depth conditions as in startTag.
		if (wrapLines && depth == 0)
		{
			ElementRules.LineBreakRule linPad = ElementRules.mvEntries[temp & 0xFF].lineBreaks.get();
			ElementRules.SpacingRule usrDflt = ElementRules.mvEntries[temp & 0xFF].spacing.get();
			if ((!endTag && linPad.openAfter() == 1) || (endTag && linPad.closeAfter() == 1) || (column > 80 && (needsSpace || (!endTag && usrDflt.openAfter() == 2) || (endTag && usrDflt.closeAfter() == 2))))
			{
				if (column > maxColumn)
				{
					maxColumn = column;
				}
				target.write("\r\n");
				column = 0;
			}
		}
		// Only start tags enter special content and raise depth, matching the lowering done for
		// end forms in startTag.
		if (!endTag && !isClosingTag)
		{
			int absdef = ElementRules.mvEntries[temp & 0xFF].contentFlags;
			if ((byte)(absdef & 1) != 0)
			{
				inSpecial = true;
				inRawText = 0 != (byte)(absdef & 2);
				hexEscape = temp == 97;
			}
			if (ElementRules.mvEntries[temp & 0xFF].preMode == 1)
			{
				depth++;
			}
		}
		lastState = 0;
	}
	
	TargetSwitch beginRawContent()
	{
		// State 3 with no filter; the next closeStartTag terminates the tag.
		lastState = 3;
		currentSink = null;
		return this;
	}
	
	TargetSwitch beginAttrTarget()
	{
		if (lastState != 0)
		{
			closeStartTag();
		}
		needsSpace = false;
		if (pendingSpace)
		{
			// An ideographic space is passed as the next character to writeSpaceOrBreak.
			writeSpaceOrBreak('\u3000');
		}
		currentSink = this;
		return this;
	}
	
	void writeCharacter(char ch)
	{
		if (lastState != 0)
		{
			closeStartTag();
		}
		if (pendingSpace)
		{
			writeSpaceOrBreak(ch);
		}
		target.write(ch, this);
		column++;
		position += 1;
		needsSpace = false;
	}
	
	void writeCharsRaw(char[] buffer, int index, int length)
	{
		// Does not close an open tag; zero length returns before any owed space is paid.
		if (length == 0)
		{
			return;
		}
		if (pendingSpace)
		{
			writeSpaceOrBreak(buffer[index]);
		}
		target.write(buffer, index, length, this);
		column += length;
		position += length;
		needsSpace = false;
	}
	
	TargetSwitch clearTarget()
	{
		currentSink = null;
		return this;
	}
	
	boolean targetIsFlushable()
	{
		return target.isDrained();
	}
	
	boolean sinkHasFlag()
	{
		// These casts assume the target is an EncodedStreamWriter, which targetIsStream tests.
		return (com.aspose.email.internal.conversion.TypeConverter.castTo(target, EncodedStreamWriter.class)).getAutoFlush();
	}
	
	com.aspose.email.internal.text.TextEncoding sinkGetValue()
	{
		return (com.aspose.email.internal.conversion.TypeConverter.castTo(target, EncodedStreamWriter.class)).getEncoding();
	}
	
	void sinkSetValue(com.aspose.email.internal.text.TextEncoding value)
	{
		(com.aspose.email.internal.conversion.TypeConverter.castTo(target, EncodedStreamWriter.class)).setEncodingIfChanged(value);
	}
	
	boolean targetIsStream()
	{
		return target instanceof EncodedStreamWriter;
	}
	
	boolean hasOpenTag()
	{
		return lastState != 0;
	}
	
	int getDepth()
	{
		return depth;
	}
}
