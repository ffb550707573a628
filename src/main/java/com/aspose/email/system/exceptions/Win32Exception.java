/*
 * Checked exception holding an operating-system error code beside its message; the int-only
 * constructor builds the text "Native error N.".
 */
package com.aspose.email.system.exceptions;

/** An error reported by the operating system, with its native error code. */
public class Win32Exception extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 when a constructor without a code is used, so getErrorCode then returns 0.
	 */
	private int nativeErrorCode;

	public Win32Exception()
	{
		super();
	}

	public Win32Exception(int error)
	{
		this(error, "Native error " + error + ".");
	}

	public Win32Exception(int error, String message)
	{
		super(message);
		this.nativeErrorCode = error;
	}

	public Win32Exception(String message)
	{
		super(message);
	}

	public Win32Exception(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public int getErrorCode()
	{
		return nativeErrorCode;
	}
}
