/*
 * Collects text in a StringAccumulator: each write appends to it, and toString returns everything
 * written so far. After close or dispose every write throws, while toString still returns the
 * text.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * A text writer that appends to a string accumulator, like .NET's StringWriter.
 */
public class StringBuilderWriter extends TextWriter
{
	private final StringAccumulator builder;
	/**
	 * Cleared by dispose; it is the only state checked before a write.
	 */
	private boolean open = true;

	public StringBuilderWriter()
	{
		this(new StringAccumulator());
	}

	public StringBuilderWriter(StringAccumulator builder)
	{
		if (builder == null)
			throw new ArgumentNullException("sb");
		this.builder = builder;
	}

	private void checkOpen()
	{
		if (!open)
			throw new ObjectDisposedException((String) null, "Cannot write to a closed TextWriter.");
	}

	@Override
	public void write(char value)
	{
		checkOpen();
		builder.append(value);
	}

	@Override
	public void write(char[] buffer, int index, int count)
	{
		checkOpen();
		// Overrides the base class's per-character loop so the range is appended in one call.
		builder.append(new String(buffer, index, count));
	}

	@Override
	public void write(String value)
	{
		checkOpen();
		// Null writes nothing, matching TextWriter.write(String).
		if (value != null)
			builder.append(value);
	}

	@Override
	protected void dispose(boolean disposing)
	{
		// The base dispose is not called, so no flush runs.
		open = false;
	}

	@Override
	public String toString()
	{
		// Works after close as well, so the text can be collected once writing is done.
		return builder.toString();
	}
}
