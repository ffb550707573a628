/*
 * Holds one MIME body as a content stream alongside its headers, and maps one header to integer
 * codes that drive both setting and writing content. setContentStream closes and replaces the
 * stream, then switches to code 1 when no known code is set, or when code 2 is set and the stream
 * fails SevenBitStream's check. write rewinds the stream, passes the headers to the writer unless
 * converting to ASCII, and copies the content through a wrapper chosen by the code. The part owns
 * its stream: dispose and replacement close it, and copy clones it.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MimePart extends CharsetValidator implements IDisposable
{
	MimePart()
	{
	}

	MimePart(HeaderCollection headers)
	{
		super(headers);
	}

	protected Stream content;
	Stream getContentStream ()
	{
		if (content == null)
			content = new MemoryStream(new byte[0]);
		return content;
	}

	ContentDisposition getContentDisposition ()
	{
		return com.aspose.email.internal.conversion.TypeConverter.asType(headers.getFirstValue(HeaderNames.getNameAt(4)),
				ContentDisposition.class);
	}

	void setContentDisposition (ContentDisposition value)
	{
		if (value == null)
			getHeaders().removeByName(HeaderNames.getNameAt(4));
		else
			headers.addNewEntry(HeaderNames.getNameAt(4), value);
	}

	/**
	 * Compares the header at name index 7 with four strings in turn, mapping the first match to 4,
	 * 1, 0 or 2; a missing or unmatched header gives -1.
	 */
	int getTransferEncoding ()
	{
		if (getHeaders().contains(HeaderNames.getNameAt(7)))
		{
			if (com.aspose.email.internal.core.StringFormatter.equals(getHeaders().get_Item(HeaderNames.getNameAt(7)),
					StringDecoder.decode(new byte[] {}), (short) 5))
				return 4;
			else if (com.aspose.email.internal.core.StringFormatter.equals(getHeaders().get_Item(HeaderNames.getNameAt(7)),
					StringDecoder.decode(new byte[] {}), (short) 5))
				return 1;
			else if (com.aspose.email.internal.core.StringFormatter.equals(getHeaders().get_Item(HeaderNames.getNameAt(7)),
					StringDecoder.decode(new byte[] {}), (short) 5))
				return 0;
			else if (com.aspose.email.internal.core.StringFormatter.equals(getHeaders().get_Item(HeaderNames.getNameAt(7)),
					StringDecoder.decode(new byte[] {}), (short) 5))
				return 2;
		}
		return -1;
	}

	void setTransferEncoding (int value)
	{
		// Codes 0 to 4 each store a header value; any other code, including the -1 that the getter
		// returns, throws NotSupportedException.
		switch (value) {
		case 0:
			getHeaders().set_Item(HeaderNames.getNameAt(7),
					StringDecoder.decode(new byte[] {}));
			break;
		case 1:
			getHeaders().set_Item(HeaderNames.getNameAt(7), StringDecoder.decode(new byte[] {}));
			break;
		case 2:
			getHeaders().set_Item(HeaderNames.getNameAt(7), StringDecoder.decode(new byte[] {}));
			break;
		case 3:
			getHeaders().set_Item(HeaderNames.getNameAt(7), StringDecoder.decode(new byte[] {}));
			break;
		case 4:
			getHeaders().set_Item(HeaderNames.getNameAt(7), StringDecoder.decode(new byte[] {}));
			break;
		default:
			throw new NotSupportedException(com.aspose.email.internal.core.StringFormatter
					.format("The MIME transfer encoding '{0}' is not supported.",
							new Object[] { Integer.valueOf(value) }));
		}
	}

	@Override
	public void dispose()
	{
		if (this.content != null)
		{
			this.content.close();
			this.content = null;
		}
	}

	private Stream decodeStream(Stream stream)
	{
		Stream decodedStream = stream;

		// Codes 0, 1 and 2 wrap the given stream in QuotedPrintableEncodingStream,
		// Base64EncodingStream or SevenBitStream; every other code passes bytes through unwrapped.
		switch (getTransferEncoding()) {
			case 0:
				decodedStream = new QuotedPrintableEncodingStream(decodedStream, true);
				break;
			case 1:
				decodedStream = new Base64EncodingStream(decodedStream);
				break;
			case 2:
				decodedStream = new SevenBitStream(decodedStream);
				break;
			default:
				break;
		}

		return decodedStream;
	}

	void resetContentStream()
	{
		// A null stream makes this a no-op; a stream that can't seek throws
		// InvalidOperationException rather than being rewound.
		if (content != null)
		{
			if (!content.canSeek())
				throw new InvalidOperationException("One of the streams has already been used and can't be reset to the origin.");
			content.seek(0L, 0);
		}
	}

	void setContentStream(Stream contentStream)
	{
		if (content != null)
		{
			content.close();
			content = null;
		}

		content = contentStream;

		// For example, a part with no such header gets code 1; codes 0, 1, 3 and 4 are kept as
		// set.
		switch (getTransferEncoding()) {
			case -1:
				setTransferEncoding(1);
				break;
			case 2:
				if (!SevenBitStream.isSevenBitStream(contentStream))
					setTransferEncoding(1);

				break;
			default:
				break;
		}
	}

	void setContentWithNameAndType(Stream contentStream, String name, String type)
	{
		if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(type))
			setContentType(new ContentType(type));

		// Runs after any new type has been set, so the name lands on the new ContentType.
		if (!com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(name))
			getContentType().setName(name);

		setContentStream(contentStream);
	}

	void setContentWithType(Stream contentStream, ContentType type)
	{
		setContentType(type.deepClone());
		setContentStream(contentStream);
	}

	MimePart copy()
	{
		// Always builds a plain MimePart, adding the headers to a fresh collection so the copy
		// doesn't share the original's collection object.
		MimePart result = new MimePart();

		if (headers != null)
		{
			result.headers = new HeaderCollection();
			result.headers.add(headers);
		}
		result.content = StreamUtils.cloneStream(content);

		return result;
	}

	@Override
	void write(MailWriterBase writer, boolean convertToAscii)
	{
		if (getContentStream() != null)
		{
			// Rewinding lets a part be written more than once; it throws if the stream can't seek.
			resetContentStream();

			if (!convertToAscii)
				writer.setHeaders(getHeaders());

			Stream writeStream = decodeStream(writer.getStream());
			try
			{
				StreamUtils.copyStream(getContentStream(), writeStream);
			}
			finally
			{
				// The wrapper is disposed even when copying fails.
				if (writeStream != null)
					writeStream.dispose();
			}
			if (writer.getLogger() != null)
			{
				byte[] buffer = new byte[(int)getContentStream().getLength()];
				int count = getContentStream().read(buffer, 0, (int)getContentStream().getLength());

				String str = com.aspose.email.internal.text.TextEncoding.getDefault().getString(buffer, 0, count);

				writer.getLogger().write(str);
			}
		}
	}
}
