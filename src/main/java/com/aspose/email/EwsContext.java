package com.aspose.email;

import com.aspose.email.internal.net.CookieJar;

class EwsContext
{
	private CookieJar context;

	public void setContext(CookieJar value)
	{
		context = value;
	}

	public CookieJar getContext()
	{
		return context;
	}
}
