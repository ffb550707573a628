package com.aspose.email;

import com.aspose.email.internal.globalization.DateTimeFormatInfo;
import com.aspose.email.internal.ac.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/// <summary>
/// Implements the Mboxrd mail storage writer.
public final class MboxrdStorageWriter extends MboxStorageWriter
{

	/// <summary>
	/// Initializes a new instance of the <see cref="MboxrdStorageWriter"/> class.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="leaveOpen">if set to <c>true</c> leave the stream open after <see cref="MboxrdStorageWriter"/> object has been disposed.</param>
	MboxrdStorageWriter(Stream stream, boolean leaveOpen)
	{
		super(stream, leaveOpen);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="MboxrdStorageWriter"/> class.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="leaveOpen">if set to <c>true</c> leave the stream open after <see cref="MboxrdStorageWriter"/> object has been disposed.</param>
	public MboxrdStorageWriter(OutputStream stream, boolean leaveOpen)
		{
			super(stream, leaveOpen);
		}


	public MboxrdStorageWriter(String fileName, boolean leaveOpen)
	{
		super(fileName, leaveOpen);
	}

	/// <summary>
	/// Writes the message and hands back the written From line in fromMarker[0].
	@Override
	public void writeMessage(MailMessage message, String[] fromMarker)
	{
		fromMarker[0] = writeFromLine(getWriteStream(), message);
		writeQuoted(message);
		getWriteStream().writeByte((byte) 13);
		getWriteStream().writeByte((byte) 10);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="MboxrdStorageWriter"/> class.
	/// </summary>
	/// <param name="fileName">Name of the file.</param>
	public MboxrdStorageWriter(String fileName)
	{
		super(new FileStream(fileName, 3), false);
	}

	/// <summary>
	/// Writes the message to Mbox storage.
	/// </summary>
	/// <param name="message">The message.</param>
	@Override
	public void writeMessage(MailMessage message)
	{
		writeFromLine(getWriteStream(), message);
		Iterator iterator = message.getAttachments().iterator();
		while (iterator.hasNext()) {
			((Attachment) iterator.next()).setTransferEncoding(1);
		}
		writeQuoted(message);
		getWriteStream().writeByte((byte) 13);
		getWriteStream().writeByte((byte) 10);
	}

	/// <summary>
	/// Writes the message with the mboxrd quoting: a line that starts with "From ", after any
	/// number of '>', gets one more '>' in front, so that no line of a message reads as a From line.
	/// </summary>
	private void writeQuoted(MailMessage message)
	{
		MemoryStream buffer = new MemoryStream();
		try
		{
			message.writeTo(buffer);
			byte[] data = buffer.toArray();
			Stream out = getWriteStream();
			int lineStart = 0;
			while (lineStart < data.length)
			{
				int i = lineStart;
				while (i < data.length && data[i] == '>')
				{
					i++;
				}
				if (i + 5 <= data.length && data[i] == 'F' && data[i + 1] == 'r' && data[i + 2] == 'o' && data[i + 3] == 'm' && data[i + 4] == ' ')
				{
					out.writeByte((byte) '>');
				}
				int lineEnd = lineStart;
				while (lineEnd < data.length && data[lineEnd] != '\n')
				{
					lineEnd++;
				}
				if (lineEnd < data.length)
				{
					lineEnd++;
				}
				out.write(data, lineStart, lineEnd - lineStart);
				lineStart = lineEnd;
			}
		}
		finally
		{
			buffer.dispose();
		}
	}

	/// <summary>
	/// Writes the mbox from line.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="message">The message.</param>
	/// <returns>The written line.</returns>
	private String writeFromLine(Stream stream, MailMessage message)
	{
		TextBuilder sb = new TextBuilder();
		sb.appendFormat(StringDecoder.decode(new byte[]{}),
				new Object[]{message.getDateTime()
				.toString(StringDecoder.decode(new byte[]{}), DateTimeFormatInfo.getInvariantInfo())});
		byte[] buf = TextEncoding.getDefaultEncoding().getBytes(sb.toString());
		stream.write(buf, 0, buf.length);
		return sb.toString();
	}
}
