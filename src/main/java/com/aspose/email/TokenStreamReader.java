/*
 * Drives a TextTokenizer and replays each batch of runs into a ContentProcessor, wrapped in
 * document start and end calls. step runs one scan and passes a nonzero result to processResult.
 * The first result opens the document, writes any header and begins block 0. After that, result 2
 * writes the runs, 3 switches the output encoding, and 1 writes any footer and closes the
 * document. In fragment mode the document calls and injection are skipped, and endFragment is used
 * instead. reset restarts the tokenizer with new text for another pass.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.GarbageCollector;
import com.aspose.email.system.IDisposable;

class TokenStreamReader extends BaseElement implements IDisposable
{
	protected boolean fragment;
	protected boolean ended;
	protected DisposableState injection;
	protected int lineCount;
	protected int quoteDepth;
	protected int column;
	protected ContentProcessor output;
	protected boolean lineStarted;
	protected TextTokenizer tokenizer;
	protected int pendingSpaces;
	private boolean started;
	protected boolean separatorsAsSpaces;

	public TokenStreamReader(TextTokenizer tokenizer, ContentProcessor output, DisposableState injection, boolean fragment, boolean separatorsAsSpaces)
	{
		this.separatorsAsSpaces = separatorsAsSpaces;
		this.fragment = fragment;
		this.output = output;
		this.tokenizer = tokenizer;
		// Fragments never get a header or footer, so injection stays null for them.
		if (!this.fragment)
		{
			this.injection = injection;
		}
	}

	@Override
	public boolean poll()
	{
		if (!ended)
		{
			this.step();
		}
		return ended;
	}

	public void reset(String text)
	{
		tokenizer.restart(text);

		ended = false;
		lineCount = 0;
		column = 0;
		pendingSpaces = 0;
		quoteDepth = 0;
		lineStarted = false;
		// Clearing started makes the next result open the document again.
		started = false;
	}

	private void writeTokens(TokenTree tree)
	{
		EncoderState.PropertyIterator iterator = tree.iterator();
		while (iterator.moveNext())
		{
			BufferReader token = iterator.getCurrent().duplicate();
			// Records whose low 32 extra bits equal 16777216 are runs. Records equal to 167772160
			// carry a quote depth in the low 16 bits of their match data.
			if ((token.getExtra() & 0xffffffffL) == 16777216L)
			{
				switch ((int) token.getCode())
				{
					case 805306368:
					{
						output.writeText(token.getInput(), token.getOffset(), token.getLength(), (byte) 0);

						break;
					}
					case 134217728:
					{
						output.writeSpaces(token.getTextLength());

						break;
					}
					case 671088640:
					{
						// With separatorsAsSpaces set, kind 671088640 runs are rendered as the
						// same number of spaces.
						if (separatorsAsSpaces)
						{
							output.writeSpaces(token.getTextLength());

						}
						else
						{
							output.writeSeparators(token.getTextLength());

						}

						break;
					}
					case 536870912:
					{
						output.writeSpaces(token.getTextLength());

						break;
					}
					case 402653184:
					{
						output.writeTabs(token.getTextLength());

						break;
					}

					case 268435456:
					{
						// Every break run becomes one newline call, whatever its char count.
						output.writeNewLine(false);

						break;
					}
				}
			}
			else if ((token.getExtra() & 0xffffffffL) == 167772160L)
			{
				output.setQuoteLevel(token.getMatchData() & 0xffff);
			}
		}
	}

	protected void processResult(int result)
	{
		// The opening calls happen on the first result of any kind, so even input whose first
		// result is 1 gets a matching start and end.
		if (!started)
		{
			if (!fragment)
			{
				output.startDocument();
				if (injection != null && injection.hasName())
				{
					injection.handle(true, output);
				}
			}
			output.beginBlock(0);

			started = true;
		}
		switch (result)
		{
			case 1:
			{
				if (fragment)
				{
					output.endFragment();

				}
				else
				{
					if (injection != null && injection.hasValue())
					{
						// The footer starts on its own line; a newline is written first when the
						// output is mid-line.
						if (!output.isAtLineStart())
						{
							output.writeNewLine(true);

						}
						injection.handle(false, output);
					}
					output.endDocument();

				}
				ended = true;
				break;
			}
			case 2:
			{
				writeTokens(tokenizer.getTree());

				break;
			}
			case 3:
			{
				// Only whole documents change encoding, using the code page read from the tree
				// after result 3.
				if (!fragment && output.needsEncoding())
				{
					int codePage = tokenizer.getTree().getArgument();

					output.setEncoding(EncodingInfo.encodingOf(codePage));

				}
				break;
			}
		}
	}

	@Override
	public void step()
	{
		if (!ended)
		{
			int result = tokenizer.scan();
			if (result != 0)
			{
				processResult(result);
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
		// In fragment mode the output is left open, so the caller keeps ownership of it.
		if (!fragment && output != null)
		{
			if (output != null)
			{
				output.dispose();
			}
		}
		tokenizer = null;
		output = null;

		GarbageCollector.suppressFinalize(this);
	}
}
