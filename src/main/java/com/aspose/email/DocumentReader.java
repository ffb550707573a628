/*
 * Pulls batches of runs from a TextTokenizer one scan at a time and writes them as plain text
 * through a PlainTextWriter. Each step runs one scan and passes a nonzero result to handleResult.
 * There, 1 ends the reader, 2 replays the tokenizer's current tree into the writer, and 3 is
 * ignored. poll keeps stepping until the reader has ended, and dispose releases the tokenizer.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.GarbageCollector;
import com.aspose.email.system.IDisposable;

class DocumentReader extends BaseElement implements IDisposable
{
	boolean ended;
	PlainTextWriter writer;
	TextTokenizer tokenizer;

	@Override
	public boolean poll()
	{
		// Once result 1 has been seen, poll returns true and does no further work.
		if (!ended)
		{
			this.step();
		}
		return ended;
	}

	void handleResult(int result)
	{
		switch (result)
		{
			case 1:
			{
				ended = true;
				break;
			}
			case 2:
			{
				// The tree holds only the runs from the latest scan, because scan resets the
				// builder before gathering the next batch.
				EncoderState.PropertyIterator iterator = tokenizer.getTree().iterator();
				while (iterator.moveNext())
				{
					BufferReader token = iterator.getCurrent().duplicate();
					// Only records whose low 32 extra bits equal 16777216 are runs. Others, such
					// as the 167772160 records that TokenStreamReader reads as quote levels, are
					// skipped.
					if ((token.getExtra() & 0xffffffffL) == 16777216L)
					{
						switch ((int) token.getCode())
						{
							case 134217728:
							case 536870912:
							{
								// One decoded string is written per char of the run, so the output
								// length follows the input run length.
								for (int index = 0; index < token.getTextLength(); index++)
								{
									this.writer.write(StringDecoder.decode(new byte[]
									{

									}));
								}
								continue;
							}
							case 268435456:
							{
								// A line-break run becomes a single writeWhitespace call whatever
								// its length, so a two-char CRLF run yields one break.
								this.writer.writeWhitespace(StringDecoder.decode(new byte[]
								{

								}), false);
								continue;
							}
							case 402653184:
							{
								for (int index = 0; index < token.getTextLength(); index++)
								{
									this.writer.writeWhitespace(StringDecoder.decode(new byte[]
									{

									}), true);
								}
								continue;
							}
							case 671088640:
							{
								for (int index = 0; index < token.getTextLength(); index++)
								{
									this.writer.write("");
								}
								continue;
							}
							case 805306368:
							{
								// Text runs are copied straight out of the tokenizer's char buffer
								// by offset and length.
								this.writer.writeChars(token.getInput(), token.getOffset(), token.getLength());
								continue;
							}
							default:
							{
								continue;
							}
						}
					}
					token.getExtra();
				}
				return;
			}
			case 3:
			{
				break;
			}
			default:
			{
				return;
			}
		}
	}

	@Override
	public void step()
	{
		if (!ended)
		{
			int result = tokenizer.scan();
			// Zero means the scan produced no result yet, for example when no more chars could be
			// decoded.
			if (result != 0)
			{
				this.handleResult(result);
			}
		}
	}

	@Override
	public void dispose()
	{
		if (tokenizer != null)
		{
			tokenizer.dispose();
		}
		tokenizer = null;
		writer = null;

		GarbageCollector.suppressFinalize(this);
	}
}
