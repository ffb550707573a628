/*
 * Postpones choosing how to decode a token stream until its first tokens show which handler fits.
 * Until then, poll and step each run one detection pass over the StreamDecoder. Once a decision is
 * made, the reader is rewound and an element built by the RtfLoadOptions factory for mode 0, 1 or
 * 2 receives every later poll and step. dispose releases the output sink if it is disposable and
 * drops both references.
 */
package com.aspose.email;

import com.aspose.email.internal.core.FinalizeHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.IDisposable;

class DeferredDecoder extends BaseElement implements IDisposable
{
	private BaseElement delegate;
	private int attempts;
	private DocumentSink output;
	private StreamDecoder reader;
	private RtfLoadOptions handlerFactory;

	DeferredDecoder(StreamDecoder reader, DocumentSink output, RtfLoadOptions handlerFactory)
	{
		this.reader = reader;
		this.output = output;
		this.handlerFactory = handlerFactory;
	}

	/**
	 * Returns false during detection, so callers keep polling until a delegate exists and reports
	 * completion itself.
	 */
	@Override public boolean poll()
	{
		if (delegate != null)
		{
			return delegate.poll();
		}

		step();
		return false;
	}

	// Reads until a token is available, then picks the handler that matches it.
	private void processTokens()
	{
		// Handles at most one token per call, because the return after the switch runs for any
		// token; only when no token is available does it check for end of input or refill the
		// buffer and retry.
		do
		{
			while (reader.readNext())
			{
				switch (reader.currentType())
				{
					case 8192:
						// The counter is shared with the 20480 branch: the first token here is
						// tolerated (attempts 0 becomes 1), but any later one picks mode 0.
						if (attempts++ != 0)
						{
							switchHandler(0);
						}
						break;
					case 20480:
						// After eleven undecided tokens (attempts 0 through 10), the next one
						// falls back to mode 0.
						if (attempts++ > 10)
						{
							switchHandler(0);
							break;
						}
						else
						{
							if (reader.currentControlCode() == 291)
							{
								if (reader.currentAuxValue() >= 1)
								{
									switchHandler(2);
								}
								else
								{
									switchHandler(0);
								}
							}
							else if (reader.currentControlCode() == 328)
							{
								switchHandler(1);
							}
							break;
						}
					case 0:
						break;
					default:
						switchHandler(0);
						break;
				}
				return;
			}
			if (reader.isEndOfInput())
			{
				switchHandler(0);
				return;
			}
		}
		while (reader.fillBuffer(false));
	}

	private void switchHandler(int type)
	{
		// Rewinding first lets the chosen handler see the tokens already consumed during
		// detection.
		reader.restart();
		delegate = handlerFactory.createForMode(type, reader, output);
	}

	@Override public void step()
	{
		if (delegate != null)
		{
			delegate.step();
		}
		else
		{
			processTokens();
		}
	}

	@Override public void dispose()
	{
		if (output != null && TypeConverter.isInstance(output, IDisposable.class))
		{
			output.dispose();
		}
		reader = null;
		output = null;
		FinalizeHelper.suppressFinalize(this);
	}
}
