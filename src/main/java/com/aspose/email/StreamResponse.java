/*
 * IMAP command whose argument fills a fixed format with the index and whose response bytes are
 * delivered as a Stream. The bytes go into a new MemoryStream or are copied into a stream set
 * earlier with setStream. closeStream decides whether that stream is disposed afterwards.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StreamResponse extends DefaultCommand
{
	private static final String descriptionFormat =
		StringDecoder.decode(new byte[]{});
	public StreamResponse(ImapSession session, int index)
	{
		super(session);

		this.index = index;
	}

	private volatile int index;
	private volatile boolean closeStream = false;
	private volatile Stream stream;

	public boolean isCloseStream()
	{
		return closeStream;
	}

	public void setCloseStream(boolean value)
	{
		closeStream = value;
	}

	public Stream getStream()
	{
		return stream;
	}

	public void setStream(Stream value)
	{
		stream = value;
	}

	@Override
	public String getArgument()
	{
		return StringFormatter.format(descriptionFormat,
				new Object[]
				{
					TypeConverter.toText(Integer.valueOf(index))
				});
	}

	@Override
	public void onFinish()
	{
		// Only the first response with index 1 or 2 is acted on, because both cases return.
		for (int i = 0; i < getResponses().length; i++)
		{
			ImapBodyPart iPart = getResponses()[i];
			byte[] data = iPart.getChunks().get_Item(0);
			if (data == null)
			{
				data = new byte[] {
				};
			}

			byte[] rfc822 = iPart.getChunks().size() > 0
				? data
						: new byte[] {
				};
			int status = getResponses()[i].getIndex();

			switch (status)
			{
				case 1:
					if (this.stream == null)
					{
						// When no stream has been set, the bytes are wrapped in a new MemoryStream
						// and closeStream has no effect.
						this.stream = new MemoryStream(rfc822);
					}
					else
					{
						MemoryStream _stream = new MemoryStream(rfc822);

						try
						{
							StreamBase.copyStream(_stream, this.stream);
						}
						finally
						{
							if (_stream != null)
							{
								_stream.dispose();
							}
						}


						// A stream supplied by the caller is disposed after the copy only when
						// closeStream is set.
						if (this.isCloseStream())
						{
							this.stream.dispose();
						}
					}

					return;

				case 2:
					if (getResponses()[i].getLength() == 2)
					{
						// An index-2 response of length 2 disposes the stream if requested and
						// then throws with the response text.
						if (this.isCloseStream())
						{
							this.stream.dispose();
						}

						throw new ImapException(getResponses()[i].getLength(), getResponses()[i].getText());
					}

					return;
			}
		}
	}
}
