/*
 * Retrieves one message over a POP3 session. It sends a RETR line, reads the reply straight from
 * the session and parses the body into a MailMessage. On the data branch, body bytes are copied
 * into a memory stream up to the end marker, and a doubled dot at the start of a line is reduced
 * to one. On the error branch, the reply text is gathered and thrown as a Pop3Exception. A
 * positive timeout runs the retrieval on a worker task and aborts it when the wait expires.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ThreadAbortException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MessageRetriever
{
	/**
	 * Wraps the session and holds the state and reply type that readResponseStream sets once it
	 * has consumed a reply itself.
	 */
	private ResponseReader reader;

	public MessageRetriever(Pop3Session session)
	{
		reader = new ResponseReader(session);
	}

	/**
	 * Writes RETR, a space, the argument and CRLF to the session in a single send; the string it
	 * returns is what readResponseStream passes to reader.open.
	 */
	private String sendCommand(String command)
	{
		String result = StringDecoder.decode(new byte[] {});
		BufferWriter builder = new BufferWriter();
		builder.appendBytes(Pop3Commands.retr);
		builder.appendByte(TypeConverter.toByte(Character.valueOf(' '), 4));
		builder.appendString(command);
		builder.appendBytes(Pop3Commands.crlf);
		reader.getSession().send(builder.toByteArray());
		return result;
	}

	/**
	 * A zero or negative timeout runs receiveMessage on this thread. A positive one runs it on a
	 * ThreadTask and waits up to timeout; on expiry it cancels the token, aborts the task and
	 * throws AsposeException with the formatted timeout message.
	 */
	MailMessage receive(final String command, int timeout)
	{
		if (timeout > 0)
		{
			// One-element arrays let the anonymous handler hand its result or failure back, since
			// captured locals must be final.
			final RuntimeException[] error = { null };
			final MailMessage[] result = { null };
			final String timeoutMessage = StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] {TypeConverter.box(Integer.valueOf(timeout))});
			CancellationTokenSource tokenSource = new CancellationTokenSource();
			AsyncOperation asyncOperation = new ThreadTask(new UnaryDelegate<Object>() {
				@Override
				public void handle(Object state)
				{
					// An abort caused by asyncOperation.abort() is swallowed here; any other
					// runtime failure is stored and rethrown on the caller's thread.
					try
					{
						result[0] = receiveMessage(command);
					}
					catch (ThreadAbortException ex)
					{
					}
					catch (RuntimeException ex)
					{
						error[0] = ex;
					}
				}
			}, tokenSource.getToken(), tokenSource.getToken().getWaitHandle(), 2);

			try
			{
				asyncOperation.start();
				if (!asyncOperation.waitFor(timeout))
				{
					tokenSource.cancel();
					asyncOperation.abort();
					throw new AsposeException(timeoutMessage);
				}
			}
			catch (ThreadAbortException ex)
			{
				// If the waiting thread is itself aborted, the token is cancelled before the abort
				// propagates.
				tokenSource.cancel();
				throw ex;
			}

				// Reached only when the task finished in time. A stored failure is wrapped with
				// the same message and kept as the cause; otherwise result[0] is returned, which
				// is null if the handler stored nothing.
				if (error[0] != null)
					throw new AsposeException(error[0].getMessage(), error[0]);
				return result[0];
		}
		else
			return receiveMessage(command);
	}

	/**
	 * The stream is disposed even when loadFromStream throws.
	 */
	MailMessage receiveMessage(String command)
	{
		Stream stream = readResponseStream(sendCommand(command));
		try
		{
			return MailMessage.loadFromStream(stream);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/**
	 * Opening the reader first resets its state to 0 and closes any previous ResponseStream; after
	 * that, bytes are read directly from the session into a 2000-byte buffer.
	 */
	private Stream readResponseStream(String command)
	{
        // 首先为给定命令打开响应流
		reader.open(command);

		// A read may return fewer than three bytes, so reading continues after what already
		// arrived until three are present. Those three ASCII bytes are then compared with a fixed
		// string to choose the data branch or the error branch.
		byte[] buffer = new byte[2000];
		// 从会话中读取数据
		int length = reader.getSession().read(buffer, 0, buffer.length);
        //读取至少3个字节，以判断当前的响应是带有数据的响应还是错误响应
		while (length < 3)
			length += reader.getSession().read(buffer, length, buffer.length - length);

        //检查响应开头：匹配时读取消息数据，否则读取错误响应文本并抛出异常
		if (StringFormatter.areEqual(TextEncoding.getAscii().getString(buffer, 0, 3), StringDecoder.decode(new byte[] {}), (short) 5))
		{
            //此标记指示上一个字节是否为\r\n中的\r。
			boolean nCharFound = false;
			// Scanning skips the rest of the status line up to its CRLF. When i runs past the
			// buffer, the next read refills it from index 0.
			int i = 3;
			while (true)
			{
                //检查是否已到达当前缓冲区的末尾
				if (i >= length)
				{
                    //现在读取下一批数据
					length = reader.getSession().read(buffer, 0, buffer.length);
					i = 0;
				}

				if (TypeConverter.toInt(Byte.valueOf(buffer[i]), 6) == 13)
					nCharFound = true;
				else
				{
					if (nCharFound && TypeConverter.toInt(Byte.valueOf(buffer[i]), 6) == 10)
					{
                        //跳过第一行的\r\n，从数据开头开始
						i++;
						// matched counts how many leading marker bytes sat at the end of the
						// previous chunk, so a marker split across two reads is still recognised.
						MemoryStream stream = new MemoryStream();
						// 消息结束标记
						byte[] msgEndMarker = {};
						int matched = 0;
						while (true)
						{
							// When no more than the unmatched rest of the marker remains, bytes
							// are compared one by one. On a mismatch, the partial match was
							// ordinary data and is written out.
							if (length - i <= msgEndMarker.length - matched)
							{
								// 剩余数据可能属于结束标记，继续逐字节匹配
								while (matched < msgEndMarker.length && i < length)
								{
									if (TypeConverter.toInt(Byte.valueOf(msgEndMarker[matched]), 6) == TypeConverter.toInt(Byte.valueOf(buffer[i]), 6))
									{
										matched++;
										i++;
										continue;
									}
									if (matched > 0)
										stream.write(msgEndMarker, 0, matched);
									break;
								}
								if (matched == msgEndMarker.length)
									break;
							}
							else if (matched > 0)
							{
								stream.write(msgEndMarker, 0, matched);
							}
							// Everything except the last marker-length bytes is written, since
							// those may begin the marker.
							if (length - i > msgEndMarker.length)
							{
								stream.write(buffer, i, length - i - msgEndMarker.length);
								i = length - msgEndMarker.length;
							}
							// 查找缓冲区末尾与结束标记开头相同的最长部分
							for (matched = length - i; matched > 0; matched--)
							{
								// Finds the longest buffer tail equal to a marker prefix. For
								// example, with a three-byte marker and a buffer ending in its
								// first two bytes, matched is 2 and those two bytes are held back.
								int k;
								for (k = matched - 1; k >= 0 && TypeConverter.toInt(Byte.valueOf(msgEndMarker[k]), 6) == TypeConverter.toInt(Byte.valueOf(buffer[length - matched + k]), 6); k--) {}
								if (k < 0)
									break;
							}
							if (matched == msgEndMarker.length)
								break;
							// Flushes the bytes that cannot start the marker, then refills the
							// buffer from index 0.
							stream.write(buffer, i, length - i - matched);
							length = reader.getSession().read(buffer, 0, buffer.length);
							i = 0;
						}
						stream.seek(0L, 0);

						// State 11 makes ResponseReader.read return 0 and release skip draining;
						// reply type 1 is the value scan assigns after '+' then 'O'.
						reader.setState(11);
						reader.setReplyType(1);

						byte[] data = stream.toArray();
						int dataLength = data.length;

						// A '.' at the data start, or right after CRLF, that is followed by
						// another '.' is removed by shifting the tail left and shrinking
						// dataLength. For example, 'a' CR LF '.' '.' 'x' becomes 'a' CR LF '.'
						// 'x'.
						for (int j = 0; j < dataLength; j++)
						{
							//删除行首为转义而多加的'.'
                            if (TypeConverter.toInt(Byte.valueOf(data[j]), 6) == 46 && (j == 0 || j >= 3 && TypeConverter.toInt(Byte.valueOf(data[j - 2]), 6) == 13 && TypeConverter.toInt(Byte.valueOf(data[j - 1]), 6) == 10) && j + 1 < dataLength && TypeConverter.toInt(Byte.valueOf(data[j + 1]), 6) == 46)
							{
								Array.copy(Array.boxing(data), j + 1, Array.boxing(data), j, dataLength - j - 1);
								dataLength--;
							}
						}
						// Only the first dataLength bytes are exposed, which hides the leftover
						// bytes after shifting.
						return new MemoryStream(data, 0, dataLength);
					}
					nCharFound = false;
				}
				i++;
			}
		}
		else
		{
			// create string to contain the response text.
			StringAccumulator messageSB = new StringAccumulator();
            //此标记指示上一批数据是否以\r结尾。
			boolean nCharFound = false;
			// Gathers the reply text until a chunk ends in CRLF. A trailing CR is held in
			// nCharFound so that a CRLF split across reads is still detected.
			while (true)
			{
				readChunk:
				{
					// For a chunk of two or more bytes, all but the last two bytes are appended.
					// If those two are CRLF the line is done; otherwise they are appended too,
					// except that a final CR is held pending.
					if (length > 1)
					{
						if (nCharFound)
							messageSB.append('\r');
						messageSB.append(TextEncoding.getAscii().getString(buffer, 0, length - 2));
						if (TypeConverter.toInt(Byte.valueOf(buffer[length - 2]), 6) != 13 || TypeConverter.toInt(Byte.valueOf(buffer[length - 1]), 6) != 10)
						{
							if (TypeConverter.toInt(Byte.valueOf(buffer[length - 1]), 6) == 13)
							{
								messageSB.append(TypeConverter.toChar(Byte.valueOf(buffer[length - 2]), 6));
								nCharFound = true;
								break readChunk;
							}
							messageSB.append(TypeConverter.toChar(Byte.valueOf(buffer[length - 2]), 6));
							messageSB.append(TypeConverter.toChar(Byte.valueOf(buffer[length - 1]), 6));
							nCharFound = false;
							break readChunk;
						}
					}
					else if (!nCharFound || TypeConverter.toInt(Byte.valueOf(buffer[0]), 6) != 10)
					{
						// For a one-byte chunk, a pending CR followed by LF ends the line; any
						// other byte re-emits the pending CR and then either holds a new CR or
						// appends the byte.
						if (nCharFound)
							messageSB.append('\r');
						if (TypeConverter.toInt(Byte.valueOf(buffer[0]), 6) == 13)
						{
							nCharFound = true;
							break readChunk;
						}
						nCharFound = false;
						messageSB.append(TypeConverter.toChar(Byte.valueOf(buffer[0]), 6));
						break readChunk;
					}

		            // 响应行已读完，设置ResponseState.isRead
					reader.setState(11);
					reader.setReplyType(0);

					String response = messageSB.toString();

					// Text starting with a fixed prefix is thrown without its first five
					// characters; any other text is formatted into a fixed pattern. Both paths
					// throw.
					if (StringFormatter.startsWith(response, StringDecoder.decode(new byte[] {}), (short) 5))
						throw new Pop3Exception(StringFormatter.substring(response, 0x5));

					throw new Pop3Exception(StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] {response}));
				}
				// Reached only through break readChunk, while the line is still unfinished.
				length = reader.getSession().read(buffer, 0, buffer.length);
			}
		}
	}
}
