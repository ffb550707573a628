/*
 * Follows one POP3 reply at a time through a scan state machine. open starts a reply with a fresh
 * ResponseStream, read pulls bytes from the session and scans them, and unread pushes back any
 * bytes past where scan stopped. State 11 marks the reply as finished, after which read returns 0.
 * replyType is 0 when the reply began with '-', 1 for '+' then 'O', and 2 for '+' then a space.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.lang.CharConverter;

class ResponseReader {
	private Pop3Session session;
	private byte[] buffer;
	private ResponseStream current;
	/**
	 * Scan state: 0 waits for the status character and 11 marks a finished reply.
	 */
	private int state = 0;
	private int replyType;

	/// Constructor for ResponseReader.
	///
	/// @param session Pop3Session owning this instance.
	ResponseReader(Pop3Session session)
    {
        this.session = session;
	}

	void setReplyType(int value)
    {
        replyType = value;
	}

	Pop3Session getSession()
    {
        return session;
	}

	void setState(int value)
    {
        state = value;
	}

	/**
	 * Only the current stream is released. Unless the reply is finished, its remaining bytes are
	 * read into a 256-byte scratch buffer, created on first use, and discarded so that the next
	 * reply starts clean.
	 */
	void release(ResponseStream stream)
    {
        if (current == stream)
        {
            if (state != 11)
            {
                if (buffer == null)
                {
                    buffer = new byte[256];
                }
                while (0 != read(stream, buffer, 0, buffer.length)) ;
			}
            current = null;
		}
	}

	/**
	 * Closing the previous stream while it is still current drains it before state is reset to 0.
	 */
	ResponseStream open(String command)
    {
        if (current != null)
            current.close();
        state = 0;
        current = new ResponseStream(this);
        current.setCommand(command);
        return current;
	}

	/**
	 * Returns how many bytes from offset belong to the current reply. With checkResponse false and
	 * a type-1 reply, it returns just after each line's last byte so the caller gets one line at a
	 * time; a line of only '.' CR LF ends the reply.
	 */
	int scan(byte[] data, int offset, int length, boolean checkResponse)
    {
        // An empty input, such as a read that returned nothing, is treated as a protocol error.
        if (length <= 0)
            throw new Pop3Exception();
        int result = 0;
        for (int i = offset; i < offset + length; i++)
        {
            char ch = TypeConverter.toChar(data[i], 6);
            switch (state)
            {
                // For example, '-ERR' CR LF: '-' moves to state 3, 'E' sets replyType 0 and moves
                // to 5, CR moves to 6, and LF finishes at 11 because replyType is 0.
                case 0:
                    if (ch == '-')
                        state = 3;
                    if (ch == '+')
                        state = 1;
                    break;
                case 1:
                    if (CharConverter.toUpper(ch) == 'O')
                    {
                        replyType = 1;
                        state = 5;
                        break;
                    }
                    if (ch == ' ')
                    {
                        replyType = 2;
                        state = 7;
                        break;
                    }
                    break;
                case 3:
                    replyType = 0;
                    state = 5;
                    break;
                case 4:
                    if (ch == '.')
                    {
                        state = 9;
                        break;
                    }
                    if (ch == '\r')
                    {
                        state = 6;
                        break;
                    }
                    state = 5;
                    break;
                case 5:
                    if (ch == '\r')
                    {
                        state = 6;
                        break;
                    }
                    state = 5;
                    break;
                // Any byte here ends the line. An error reply, or a call with checkResponse set,
                // finishes the reply; otherwise state 4 begins the next line and this byte is
                // counted.
                case 6:
                    if (ch != '\n')
                    {
                        state = 5;
                    }

                    if (checkResponse || replyType == 0)
                    {
                        state = 11;
                        break;
                    }
                    state = 4;
                    result++;
                    return result;
                case 7:
                    if (ch == '\r')
                    {
                        state = 8;
                        break;
                    }
                    state = 7;
                    break;
                case 8:
                    if (ch != '\n')
                    {
                        state = 7;
                        break;
                    }
                    state = 11;
                    break;
                case 9:
                    if (ch == '\r')
                    {
                        state = 10;
                        break;
                    }
                    state = 5;
                    break;
                case 10:
                    if (ch == '\n')
                    {
                        state = 11;
                        break;
                    }
                    state = 5;
                    break;
                // Bytes after the end of the reply are not counted, so read hands them back to the
                // session.
                case 11:
                    return result;
            }

            result++;
        }
        return result;
	}

	/**
	 * Returns 0 without touching the session for a zero count, a stream that is no longer current,
	 * or a finished reply.
	 */
	int read(ResponseStream stream, byte[] buffer, int offset, int count)
    {
        if (count == 0 || current != stream || state == 11)
            return 0;

		int readLength = getSession().read(buffer, offset, count);
		// Bytes beyond what scan accepted are pushed back to the session, so the next read sees
		// them first.
		int parseLength = scan(buffer, offset, readLength, false);
		// 把未解析的数据交还给会话
		if (parseLength < readLength)
			getSession().unread(buffer, offset + parseLength, readLength - parseLength);
		return parseLength;
	}
}
