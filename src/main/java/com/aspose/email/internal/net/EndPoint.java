package com.aspose.email.internal.net;

/**
 * A network address a socket connects to or binds to.
 */
public abstract class EndPoint
{
	/**
	 * The address family is given as an int code.
	 */
	public abstract int getAddressFamily();
}
