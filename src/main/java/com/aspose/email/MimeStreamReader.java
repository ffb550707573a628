/*
 * Parses a MIME message from a source stream through one byte buffer, yielding header names and
 * values, body parts split at boundary lines, and boundary checks. The cursor moves only through
 * advance, which refills the buffer when it runs out. Before each refill it flushes the bytes from
 * markStart onward into outputStream, so a token can span refills. Each reader therefore sets
 * markStart and resets outputStream before scanning, then joins outputStream with the rest of the
 * buffer. The constructor primes the cursor, so reads can begin at once.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MimeStreamReader implements IDisposable
{
	private boolean closed;

	private Stream source;
	/**
	 * Number of valid bytes in buffer; zero means end of stream, and advance reuses it as the size
	 * of the next read.
	 */
	private int bytesAvailable;
	private byte[] buffer;
	/**
	 * Index of currentByte in buffer; starting at -1 makes the first advance land on 0.
	 */
	private int position;

	private MemoryStream outputStream;
	/**
	 * Buffer index where the pending text starts; advance flushes the bytes from here into
	 * outputStream before a refill, then resets it to 0.
	 */
	private int markStart;

	public MimeStreamReader(Stream _source)
	{
		position = -1;
		if (_source == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (!_source.canRead())
			throw new NotSupportedException(
					StringDecoder.decode(new byte[] {}));
		if (_source.getPosition() == _source.getLength())
			_source.seek(0L, 0);
		source = _source;
		initializeBuffer();
	}

	protected void onInitialize()
	{
	}

	private void initializeBuffer()
	{
		onInitialize();
		bytesAvailable = 100 * 1024;

		// The buffer holds 100 * 1024 = 102400 bytes, or the whole source if that is shorter; for
		// example, a 5000-byte source gets a 5000-byte buffer.
		bytesAvailable = (int)MathUtils.min(source.getLength(), bytesAvailable);
		buffer = new byte[bytesAvailable];
		bytesAvailable = source.read(buffer, 0, bytesAvailable);
		advance();
		skipByteOrderMark();

		while (currentByte == 32 || currentByte == 9 || currentByte == 13 || currentByte == 10
				|| currentByte == 58)
			advance();
	}

	public boolean isEndOfStream()
	{
		return bytesAvailable == 0;
	}

	private boolean finished;
	public boolean isFinished()
	{
		return finished;
	}

	public void setFinished(boolean value)
	{
		finished = value;
	}

	private byte currentByte;
	protected byte getCurrentByte()
	{
		return currentByte;
	}

	int getPosition()
	{
		return position;
	}

	void setPosition(int value)
	{
		position = value;
	}

	protected int getMarkStart()
	{
		return markStart;
	}

	protected void setMarkStart(int value)
	{
		markStart = value;
	}

	protected MemoryStream getOutputStream()
	{
		return outputStream;
	}

	protected void setOutputStream(MemoryStream value)
	{
		outputStream = value;
	}

	protected byte[] getBuffer()
	{
		return buffer;
	}

	@Override
	public void dispose()
	{
		closeReader(true);
		GcHelper.suppressFinalize(this);
	}

	public Stream readPart(byte[] boundary)
	{
		if (isEndOfStream())
			return null;
		if (boundary == null || boundary.length == 0)
			return readRemaining();

		// Scans line by line for a delimiter: a line ending, two 45 bytes and the boundary,
		// optionally two more 45 bytes that set finished, then a line ending or the end of the
		// stream.
		finished = false;
		outputStream = new MemoryStream();
		markStart = position;

		int lineEndingLength = 0;
		boolean checkForBoundary = true;
		boolean terminated;

		while (true)
		{
			terminated = false;

			if (currentByte == 13 || currentByte == 10)
			{
				int curPosLineEndingLen = skipLineEnding();

				// On a partial match the loop does not advance, so the mismatching byte is
				// examined again and may itself start a line ending.
				if (currentByte == 45)
				{
					advance();
					if (currentByte == 45)
					{
						advance();
						curPosLineEndingLen += 2;

						// check is boundary
						boolean found = true;

						for (byte b : boundary)
						{
							if (currentByte != b) {
								found = false;
								break;
							}
							else {
								advance();
							}
						}

						if (found)
						{
							lineEndingLength = curPosLineEndingLen + boundary.length;
							if (currentByte == 45)
							{
								advance();
								lineEndingLength++;
								if (currentByte == 45)
								{
									lineEndingLength++;
									advance();
									finished = true;
								}
							}

							int readLineEndingLen = skipLineEnding();
							if (readLineEndingLen > 0 || isEndOfStream())
							{
								lineEndingLength += readLineEndingLen;
								terminated = true;
								break;
							}
						}
					}
				}
				else if (checkForBoundary && position + outputStream.getLength() - markStart == curPosLineEndingLen)
				{
					// When the only bytes consumed so far are this line ending, meaning the part
					// opens with one, it is dropped by restarting the mark after it; this happens
					// at most once per part.
					markStart = position;
					outputStream = new MemoryStream();
					checkForBoundary = false;
				}

				finished = false;
			}
			else {
				advance();
			}

			// The end of the stream ends the loop, so a part with no delimiter returns everything
			// that remained.
			if (bytesAvailable <= 0)
				break;
		}

		if (markStart < position)
		{
			outputStream.write(buffer, markStart, position - markStart);
		}

		// The delimiter is cut from the end: for boundary b and data abc, line ending, the two 45
		// bytes, b, line ending, lineEndingLength is 2 + 2 + 1 + 2 = 7, and the 10 bytes shrink to
		// abc.
		if (terminated)
		{
			if (lineEndingLength > 0)    // data ends with boundary
			{
				if (outputStream.getLength() >= lineEndingLength)
					outputStream.setLength(outputStream.getLength() - lineEndingLength);
			}
		}

		MemoryStream bodyStream = outputStream;
		outputStream = null;
		bodyStream.seek(0L, 0);

		return bodyStream;
	}

	public NamedBlob readHeader()
	{
		finished = false;
		String name = readHeaderName();
		if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(name))
			return null;

		byte[] value = readHeaderValue();

		return new NamedBlob(name, value);
	}

	public byte[] readBodyBytes()
	{
		// Peeks at the line that follows a line ending and two 45 bytes, returning that line's
		// bytes without the prefix up to the next line ending, then moves back. Without the prefix
		// it returns null, leaving position just past the skipped line ending.
		int initialPosition = position;
		outputStream = new MemoryStream();
		markStart = position;
		int skip = 0;
		boolean isBodyEnd = false;

		if (com.aspose.email.internal.conversion.TypeConverter.castToType(currentByte, 6) == 13 ||
				com.aspose.email.internal.conversion.TypeConverter.castToType(currentByte, 6) == 10)
		{
			skip = skipLineEnding();

			if (com.aspose.email.internal.conversion.TypeConverter.castToType(currentByte, 6) == 45)
			{
				advance();
				if (com.aspose.email.internal.conversion.TypeConverter.castToType(currentByte, 6) == 45)
				{
					advance();
					isBodyEnd = true;
					skip += 2;
				}
			}
		}

		if (!isBodyEnd)
		{
			outputStream = null;
			position = initialPosition + skip;
			return null;
		}

		while (!isEndOfStream() && !(com.aspose.email.internal.conversion.TypeConverter.castToType(currentByte, 6) == 13 ||
				com.aspose.email.internal.conversion.TypeConverter.castToType(currentByte, 6) == 10))
			advance();

		if (markStart + skip < position - skip)
			outputStream.write(buffer, markStart + skip, position - markStart - skip);

		byte[] result = outputStream.toArray();
		// Setting position one back and then calling advance restores both the index and
		// currentByte; at the end of the stream buffer is null and there is nothing to reload.
		position = initialPosition - 1;

		if (buffer != null)
			advance();

		return result;
	}

	public boolean checkBoundary(byte[] boundaryData)
	{
		// Returns true only for a non-closing delimiter line; a closing one, with two more 45
		// bytes, or any other text returns false, and position goes back to markStart in each
		// case.
		markStart = position;
		skipLineEnding();
		if (isEndOfStream())
			return false;

		if (currentByte == 45)
		{
			advance();
			if (currentByte == 45)
			{
				advance();

				// check is boundary
				boolean found = true;
				for (byte b : boundaryData)
				{
					if (currentByte != b) {
						found = false;
						break;
					}
					else {
						advance();
					}
				}

				if (found)
				{
					if (currentByte != 45)
					{
						position = markStart;
						return true;
					}
					else
					{
						advance();

						if (currentByte == 45)
						{
							advance();
							position = markStart;
							return false;
						}
					}
				}
			}
		}

		position = markStart - 1;
		if (buffer != null)
			advance();

		return false;
	}

	public void skipBoundary(byte[] boundaryData)
	{
		//skip beginning line ending
		skipLineEnding();
		//skip boundary line ending
		skipLineEnding();

		if (currentByte == 45)
		{
			advance();
			if (currentByte == 45)
			{
				advance();

				// check is boundary
				boolean found = true;
				for (byte b : boundaryData)
				{
					if (currentByte != b) {
						found = false;
						break;
					}
					else {
						advance();
					}
				}

				if (found && currentByte == 45)
				{
					advance();
					if (currentByte == 45)
					{
						advance();
						finished = true;
					}
				}

				//skip boundary line ending
				skipLineEnding();
			}
		}
	}

	protected void closeReader(boolean disposing)
	{
		if (!closed)
		{
			if (disposing)
			{
				if (source != null)
					source.dispose();
				if (outputStream != null)
					outputStream.dispose();
			}

			outputStream = null;
			source = null;
		}

		closed = true;
	}

	private String lineEnding;
	protected int skipLineEnding()
	{
		// Consumes 13, 10, or 13 followed by 10, and returns 1 or 2; 10 followed by 13 counts as
		// one ending, leaving the 13 for the next call.
		if (currentByte == 13 || currentByte == 10)
		{
			int lineEndingLength = 0;
			if (currentByte == 13)
			{
				advance();
				lineEndingLength++;
				lineEnding = StringDecoder.decode(new byte[] {});
			}
			else {
				lineEnding = com.aspose.email.internal.core.StringFormatter.EMPTY;
			}

			if (currentByte == 10)
			{
				advance();
				lineEndingLength++;
				lineEnding = com.aspose.email.internal.core.StringFormatter.concat(lineEnding, StringDecoder.decode(new byte[] {}));
			}

			return lineEndingLength;
		}
		return 0;
	}

	protected void advance()
	{
		// Reaching the buffer end flushes the bytes from markStart to bytesAvailable into
		// outputStream, creating it if needed, so the text being built survives the refill. At the
		// end of the source, buffer becomes null and currentByte 0.
		position++;

		if (position >= bytesAvailable)
		{
			MemoryStream currentOutputStream = outputStream;
			if (currentOutputStream == null)
				currentOutputStream = outputStream = new MemoryStream();

			currentOutputStream.write(buffer, markStart, bytesAvailable - markStart);
			position = 0;
			markStart = 0;

			if (source.getPosition() < source.getLength())
			{
				bytesAvailable = source.read(buffer, 0, bytesAvailable);
				currentByte = buffer[0];
			}
			else {
				bytesAvailable = 0;
				buffer = null;
				currentByte = 0;
			}
		}
		else {
			currentByte = buffer[position];
		}
	}

	private Stream readRemaining()
	{
		skipLineEnding();

		if (isEndOfStream())
			return null;

		MemoryStream stream = new MemoryStream();
		if (position < bytesAvailable)
			stream.write(buffer, position, bytesAvailable - position);

		for (;;)
		{
			bytesAvailable = source.read(buffer, 0, bytesAvailable);
			if (bytesAvailable < 1)
				break;

			stream.write(buffer, 0, bytesAvailable);
		}

		stream.seek(0L, 0);

		return stream;
	}

	protected String readHeaderName()
	{
		// A name may start with a byte from 33 to 126 other than 58 or 60, or with any byte from
		// 128 up; anything else returns null.
		if (!isEndOfStream() && (currentByte & 0xFF) >= 33
				&& (currentByte & 0xFF) <= 126 && (currentByte & 0xFF) != 58
				&& (currentByte & 0xFF) != 60 || (getCurrentByte() & 0xFF) == 255 || !isEndOfStream()
				&& (currentByte & 0xFF) >= 128)
		{
			markStart = position;
			outputStream = null;

			while (!isEndOfStream())
			{
				if ((currentByte & 0xFF) <= 31 || (currentByte & 0xFF) == 127)
				{
					markStart = position + 1;
					outputStream = null;
				}
				else if ((currentByte & 0xFF) == 32 && !isColonAhead())
				{
					// A space with no colon after it causes the rest of the line to be skipped; if
					// more than one consecutive line ending follows, the header block is over and
					// null is returned.
					int count = 0;
					while ((currentByte & 0xFF) != 13 && (currentByte & 0xFF) != 10)
					{
						if (isEndOfStream())
							return null;
						advance();
					}
					while (skipLineEnding() > 0)
						count++;
					outputStream = null;
					if (count > 1)
						return null;
					markStart = position + 1;
					outputStream = null;
				}

				if (isEndOfStream())
					break;

				advance();

				if ((currentByte & 0xFF) == 58)
					break;
			}

			String res;

			// A non-null outputStream means a refill happened mid-name, so the flushed bytes are
			// joined with the rest of the buffer.
			if (outputStream != null)
			{
				if (position - 1 > markStart)
				{
					outputStream.write(buffer, markStart, position - markStart);
				}

				byte[] buf = outputStream.toArray();
				outputStream.close();
				res = com.aspose.email.internal.text.TextEncoding.getDefault().getString(buf);
			}
			else if (position == markStart) {
				return null;
			}
			else {
				res = com.aspose.email.internal.text.TextEncoding.getDefault().getString(buffer, markStart, position - markStart);
			}

			return com.aspose.email.internal.core.StringFormatter.trim(res, new char[0]);
		}
		return null;
	}

	private boolean isColonAhead()
	{
		for (int i = position; i < bytesAvailable; i++)
		{
			if (buffer[i] == 58)
			{
				// Putting position just before the colon lets the caller's next advance land on it
				// and end the name; for example, "To :" gives To after trimming.
				position = i - 1;
				return true;
			}
			if (buffer[i] != 32)
				break;
		}
		return false;
	}

	private byte[] readHeaderValue()
	{
		byte[] buf;

		if (isEndOfStream())
			return null;

		if (currentByte == 58)
			advance();

		while (currentByte == 32)
			advance();

		if (currentByte == 9)
			advance();

		markStart = position;
		outputStream = null;
		int lineEndingLength = 0;

		// A line ending followed by a space or tab is a folded continuation and stays in the
		// value; any other line ending ends the value and is left out. For example, a, line
		// ending, space, b, line ending gives a, line ending, space, b.
		while (true)
		{
			if (currentByte == 13 || currentByte == 10)
			{
				lineEndingLength = skipLineEnding();

				if (!isEndOfStream() && (currentByte == 32 || currentByte == 9))
				{
					lineEndingLength = 0;
				}
				else
				{
					break;
				}
			}
			if (isEndOfStream())
				break;
			advance();
		}

		if (outputStream != null)
		{
			if (position - lineEndingLength > markStart)
			{
				outputStream.write(buffer, markStart, position - markStart - lineEndingLength);
			}
			else {
				// part of the line ending was already flushed to the output stream; cut it off
				lineEndingLength = lineEndingLength - (position - markStart);
				if (lineEndingLength > 0 && outputStream.getLength() >= lineEndingLength)
					outputStream.setLength(outputStream.getLength() - lineEndingLength);
			}

			buf = outputStream.toArray();
			outputStream.close();
		}
		else if (position - lineEndingLength >= markStart && buffer != null)
		{
			buf = new byte[position - lineEndingLength - markStart];
			ArrayHelper.copy(Array.boxing(buffer), markStart, Array.boxing(buf), 0, buf.length);
		}
		else {
			buf = new byte[0];
		}

		return buf;
	}

	private void skipByteOrderMark()
	{
		// Skips the three bytes EF BB BF; on a partial match, the bytes already matched stay
		// skipped.
		if ((currentByte & 0xFF) != 0xEF)
			return;

		advance();

		if ((currentByte & 0xFF) != 0xBB)
			return;

		advance();

		if ((currentByte & 0xFF) != 0xBF)
			return;

		advance();
	}
}
