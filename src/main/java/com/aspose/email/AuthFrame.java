package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * POP3 NOOP command: asks the server for a positive reply and keeps the session alive.
 */
class AuthFrame extends Pop3SingleResponseCommand
{
	public AuthFrame(Pop3Session session)
	{
		super(new String(Pop3Commands.noop, StandardCharsets.US_ASCII), session);
	}
}
