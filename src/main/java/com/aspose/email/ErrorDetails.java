package com.aspose.email;

/**
 * An error the calendar service reports for a calendar or a group of a free/busy query:
 * the domain of the error and the reason (e.g. "global", "notFound").
 */
public class ErrorDetails
{
	private final String domain;
	private final String reason;

	public ErrorDetails(String domain, String reason)
	{
		this.domain = domain;
		this.reason = reason;
	}

	/**
	 * Gets the domain of the error.
	 */
	public String getDomain()
	{
		return domain;
	}

	@Override
	public String toString()
	{
		// reason has no getter, and this is the only place it appears, e.g. "global: notFound". A
		// null part prints as "null".
		return domain + ": " + reason;
	}
}
