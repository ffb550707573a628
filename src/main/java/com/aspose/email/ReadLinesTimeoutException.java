/*
 * Timeout exception with the three usual constructors (none, message, message plus cause), each
 * passing its arguments straight to AsposeException.
 */
package com.aspose.email;

/** 
 Represents a exception thrown when timeout exceeded.
*/
public class ReadLinesTimeoutException extends AsposeException
{
	private static final long serialVersionUID = 1L;

	/**
     Represents ReadLinesTimeoutException.
    */
    public ReadLinesTimeoutException()
    {
		super();
    }

    public ReadLinesTimeoutException(String message)
    {
		super(message);
    }

    /**
     * The inner exception is handed to the superclass as the cause of this one.
     */
    public ReadLinesTimeoutException(String message, Throwable innerException)
    {
		super(message, innerException);
    }
}
