/*
 * Exception that carries an integer error code alongside its message.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class ImapResponseException extends AsposeException
{
	private int errorCode;

	/**
	 * This form takes only a code and builds its message with StringFormatter.concat.
	 */
	public ImapResponseException(int code)
		{
			super(StringFormatter.concat(new String[]{}));
			this.errorCode = code;
	    }

	public ImapResponseException(int code, String message)
		{
			super(message);
			this.errorCode = code;
	    }

}
