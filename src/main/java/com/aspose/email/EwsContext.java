/*
 * Holds a single CookieJar; the CookieContainer accessors only delegate to the CookieJar ones, so
 * both pairs share one field.
 */
package com.aspose.email;

import com.aspose.email.internal.net.CookieJar;

class EwsContext
{
	private CookieJar context;

	public void setCookieJar(CookieJar value)
	{
		context = value;
	}

	public CookieJar getCookieJar()
	{
		return context;
	}

	public void setCookieContainer(CookieJar value)
	{
		setCookieJar(value);
	}

	public CookieJar getCookieContainer()
	{
		return getCookieJar();
	}
}
