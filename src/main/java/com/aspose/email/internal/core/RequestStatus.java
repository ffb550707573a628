package com.aspose.email.internal.core;

/**
 * The status of a web request: the HTTP status code and description of the last response received,
 * or code 0 with an empty description while no response has come.
 */
public final class RequestStatus
{
	/**
	 * Both fields are final, so each new response needs a new instance.
	 */
	private final int statusCode;
	private final String statusDescription;

	public RequestStatus(int statusCode, String statusDescription)
	{
		this.statusCode = statusCode;
		// Null becomes empty, so getStatusDescription never returns null.
		this.statusDescription = statusDescription == null ? "" : statusDescription;
	}

	public int getStatusCode()
	{
		return statusCode;
	}

	public String getStatusDescription()
	{
		return statusDescription;
	}
}
