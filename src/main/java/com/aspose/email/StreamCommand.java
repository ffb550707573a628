/*
 * POP3 command that sends a line made of its fixed name, a space, the offset in decimal and CRLF.
 * It marks itself finished whether or not the write succeeds. Once the response arrives, onFinish
 * copies every response entry after the first into the target stream, or into a new MemoryStream
 * if none was given. Entries are joined with CRLF, and the stream is rewound so getStream returns
 * it ready to read from the start.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Reads response as a stream.
 */
class StreamCommand extends Pop3Command
{
	/**
	 * Volatile so that a stream assigned in onFinish is visible to a thread that later calls
	 * getStream.
	 */
	private volatile Stream stream;

	public StreamCommand(Pop3Session session, int offset, Stream stream)
	{
		super(StringDecoder.decode(new byte[] {}), false, session, IntConverter.toString(offset));

		this.stream = stream;
	}

	public Stream getStream()
	{
		return stream;
	}

	@Override
	public void sendCommand()
	{
		try
		{
			BufferWriter writer = new BufferWriter();

			writer.appendString(this.getName2());
			writer.appendChar(' ');
			writer.appendString(this.getArgument());
			writer.appendBytes(CRLF);

			getConnection().write(writer.toByteArray());
		}
		finally
		{
			// Setting finished in finally keeps the command from being left unfinished when the
			// connection write throws.
			this.setFinished(true);
		}
	}

	@Override
	public void onFinish()
	{
		if (this.stream == null)
		{
			this.stream = new MemoryStream();
		}

		// Starting at 1 skips the first entry. For example, entries [s, a, b] write "a\r\nb", with
		// no CRLF after the last entry.
		for (int i = 1; i < getEntries().length; i++)
		{
			EncodedText2 part = getEntries()[i];

			this.stream.write(part.getData(), 0, part.getData().length);

			if (i + 1 < getEntries().length)
			{
				this.stream.write(new byte[] {com.aspose.email.internal.conversion.TypeConverter.toByte(Character.valueOf('\r'), 4), com.aspose.email.internal.conversion.TypeConverter.toByte(Character.valueOf('\n'), 4)}, 0, 2);
			}
		}

		// Rewinding to 0 lets the reader start at the first copied byte rather than at the end.
		this.stream.seek(0L, 0);
	}
}
