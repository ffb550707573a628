package com.aspose.email.internal.threading;

/**
 * Timeout constants, as in .NET's System.Threading.Timeout.
 */
public final class Timeout
{
	/** An infinite wait, or a timer that is never due. */
	public static final int INFINITE = -1;

	/**
	 * Constants only; Timer.change accepts -1 as its only negative value.
	 */
	private Timeout()
	{
	}
}
