package com.aspose.email;

import com.aspose.email.internal.core.GcHelper;

/**
 * A parser that reads its tokens from an HtmlTokenizer. With a StreamSource2 it injects the
 * source's leading text before the first token of the input and its trailing text before the end
 * token, reading their tokens from the source's own tokenizer. Callers may restart it on a string.
 */
class BufferingReader extends ParserBase implements ITokenListener
{
	private HtmlTokenizer tokenizer;
	private StreamSource2 source;
	private ParserBase current;
	private ITokenListener listener;
	private boolean started;
	private boolean endReached;

	BufferingReader(HtmlTokenizer tokenizer, StreamSource2 source, boolean hasCallback, int bufferSize)
	{
		this.tokenizer = tokenizer;
		this.source = source;
		this.current = tokenizer;
		// The tokenizer reports to this reader, which passes canReset, disableReset and restart on
		// to its own listener.
		this.tokenizer.setListener(this);
	}

	@Override
	void setListener(ITokenListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Reads the next token. A token of kind 1 from the input tokenizer ends the input; the
	 * source's trailing text is read before it is passed on. The end of an injected text returns
	 * the reading to the input tokenizer.
	 */
	@Override
	byte nextToken()
	{
		if (!this.started)
		{
			this.started = true;
			// The leading text is attached on the first call, not in the constructor, so a restart
			// can inject it again.
			if (this.source != null)
			{
				this.current = this.source.attachReader(true, this.tokenizer);
			}
		}

		while (true)
		{
			if (this.current != this.tokenizer)
			{
				byte kind = this.current.nextToken();
				// Kind 1 from an injected text ends only that text, not the input.
				if (kind != 1)
				{
					return kind;
				}

				this.current = this.source.detachReader();
				// Once the trailing text is exhausted, the input's own end token is returned.
				if (this.endReached)
				{
					return 1;
				}

				continue;
			}

			// After the end has been passed on, every further call returns 1 without reading
			// again.
			if (this.endReached)
			{
				return 1;
			}

			byte kind = this.tokenizer.nextToken();
			if (kind == 1 && this.source != null)
			{
				this.endReached = true;
				this.current = this.source.attachReader(false, this.tokenizer);
				// Getting the input tokenizer back means there is no trailing text, so the end
				// token is returned at once.
				if (this.current != this.tokenizer)
				{
					continue;
				}
			}

			return kind;
		}
	}

	@Override
	RecordTable getReader()
	{
		return this.current.getReader();
	}

	/**
	 * Restarts the reading on the given text; literal reads it as plain text.
	 */
	void resetWith(String text, boolean literal)
	{
		this.tokenizer.resetWith(text, literal);
		this.resetState();
	}

	void appendText(String text, boolean literal)
	{
		this.resetWith(text, literal);
	}

	private void resetState()
	{
		this.current = this.tokenizer;
		this.started = false;
		this.endReached = false;
		if (this.source != null)
		{
			// Resetting the source lets its leading and trailing texts be injected again.
			this.source.reset();
		}
	}

	@Override
	public boolean canReset()
	{
		return this.listener != null && this.listener.canReset();
	}

	@Override
	public void disableReset()
	{
		if (this.listener != null)
		{
			this.listener.disableReset();
			// Dropping the listener makes canReset false from then on.
			this.listener = null;
		}
	}

	@Override
	public void restart()
	{
		this.resetState();
		if (this.listener != null)
		{
			this.listener.restart();
		}
	}

	@Override
	public void dispose()
	{
		if (this.tokenizer != null)
		{
			this.tokenizer.dispose();
		}

		this.tokenizer = null;
		this.current = null;
		this.source = null;
		this.listener = null;
		GcHelper.suppressFinalize(this);
	}
}
