/*
 * Exception for timed-out operations whose message is given directly, built by
 * StringFormatter.format from a format and arguments, or left to a built-in default.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

/**
The exception that is thrown when an operation times out.
*/
public class TimeoutException extends AsposeException
{
	private static final long serialVersionUID = 1;

    public TimeoutException(String message)
    {
        super(message);
    }

    public TimeoutException(String format, Object... arguments)
    {
        super(StringFormatter.format(format, arguments));
    }

    public TimeoutException()
    {
        this(StringDecoder.decode(new byte[]{}));
    }
}
