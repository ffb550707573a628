/*
 * Checks whether the characters written to it spell a pattern, allowing only whitespace before and
 * after it. The state counts how many pattern characters have matched, equals the pattern length
 * on a full match, and drops to -1 at the first mismatch, after which input is ignored. start must
 * run first, since only it sets the pattern and resets the state.
 */
package com.aspose.email;

class TextAccumulator implements CharSink
{
	public void start(String pattern)
	{
		this.pattern = pattern;
		this.state = 0;
	} // start 

	public void reset()
	{
		this.state = -1;
	} // reset 

	@Override
	public void writeChar(int ch)
	{
		// A code point for which charCount is not one ends the match at once.
		if (EncoderState.charCount(ch) != 1)
			this.state = -1;
		else
		{
			if (this.state == 0)
			{
				if (CharClass.isSpace(CharClass.classify((char)ch)))
					return;
			}
			else if (this.state == pattern.length())
			{
				if (!CharClass.isSpace(CharClass.classify((char)ch)))
					this.state = -1;
				return;
			}
			// For pattern "ab" and input " ab ", the space is skipped at 0, 'a' gives 1 and 'b'
			// gives 2, and the trailing space leaves 2, so isMatched is true.
			if ((char)ch != pattern.charAt(this.state))
				this.state = -1;
			else
				this.state++;
		}
	} // write 

	@Override
	public void write(char[] buffer, int offset, int count)
	{
		if (!this.isActive())
			return;
		int end = offset + count;
		// The loop stops at the first mismatch and leaves the remaining characters unread.
		while (offset < end)
			if (this.state == 0)
			{
				if (CharClass.isSpace(CharClass.classify(buffer[offset])))
					offset++;
				else
				{
					if (buffer[offset] != pattern.charAt(this.state))
					{
						this.state = -1;
						break;
					}
					else
					{
						offset++;
						this.state++;
					}
				}
			}
			else if (this.state == pattern.length())
			{
				if (!CharClass.isSpace(CharClass.classify(buffer[offset])))
				{
					this.state = -1;
					break;
				}
				else
					offset++;
			}
			else
			{
				if (buffer[offset] != pattern.charAt(this.state))
				{
					this.state = -1;
					break;
				}
				else
				{
					offset++;
					this.state++;
				}
			}
	} // write 

	public boolean isActive()
	{
		return this.state >= 0;
	} // isActive 

	@Override
	public boolean isFull()
	{
		// Reports full only after a mismatch, so a sink that is still matching keeps taking input.
		return this.state < 0;
	} // isDone 

	public boolean isMatched()
	{
		return this.state == pattern.length();
	} // isMatched 

	private String pattern;
	private int state;
} // TextAccumulator
