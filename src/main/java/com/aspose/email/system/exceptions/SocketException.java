/*
 * Win32Exception for socket failures that keeps a numeric socket error code. When built from that
 * code alone it derives its message through describe. The message-only constructors pass text and
 * cause through and leave the code at the parent's default of 0.
 */
package com.aspose.email.system.exceptions;

/** A socket error with its Windows Sockets error code (e.g. 10049, address not available). */
public class SocketException extends Win32Exception
{
	private static final long serialVersionUID = 1L;

	public SocketException()
	{
		super();
	}

	public SocketException(int errorCode)
	{
		super(errorCode, describe(errorCode));
	}

	public SocketException(String message)
	{
		super(message);
	}

	public SocketException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	/**
	 * Maps five listed codes to fixed text; any other code, e.g. 10050, becomes "Socket error
	 * 10050.".
	 */
	private static String describe(int errorCode)
	{
		switch (errorCode)
		{
			case 10048:
				return "Only one usage of each socket address is normally permitted.";
			case 10049:
				return "The requested address is not valid in its context.";
			case 10054:
				return "An existing connection was forcibly closed by the remote host.";
			case 10060:
				return "A connection attempt failed because the connected party did not properly respond after a period of time.";
			case 10061:
				return "No connection could be made because the target machine actively refused it.";
			default:
				return "Socket error " + errorCode + ".";
		}
	}
}
