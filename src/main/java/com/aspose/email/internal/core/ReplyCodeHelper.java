package com.aspose.email.internal.core;

/**
 * SMTP reply codes (RFC 5321): the category is the first digit (2 success, 3 intermediate, 4 transient, 5 permanent).
 */
public final class ReplyCodeHelper
{
	private ReplyCodeHelper()
	{
	}

	public static int getCategory(int code)
	{
		// Integer division: 250 gives 2 and 451 gives 4; there is no range check, so 1000 gives
		// 10.
		return code / 100;
	}
}
