package com.aspose.email.system.exceptions;

/**
 * An error while reaching a resource over the network (.NET WebException), with its status
 * (WebExceptionStatus: 0 Success, 1 NameResolutionFailure, 2 ConnectFailure, 3 ReceiveFailure,
 * 4 SendFailure, 6 RequestCanceled, 7 ProtocolError, 8 ConnectionClosed, 9 TrustFailure,
 * 10 SecureChannelFailure, 14 Timeout, 16 UnknownError) and the server's response when there was one.
 */
public class WebException extends InvalidOperationException
{
	private static final long serialVersionUID = 1L;

	/**
	 * The status given by every constructor that takes none.
	 */
	public static final int STATUS_UNKNOWN_ERROR = 16;

	private final int status;
	/**
	 * Transient, so the response is not serialized and reads back as null after deserialization.
	 */
	private final transient Object response;

	public WebException()
	{
		this("The request failed.", null, STATUS_UNKNOWN_ERROR, null);
	}

	public WebException(String message)
	{
		this(message, null, STATUS_UNKNOWN_ERROR, null);
	}

	public WebException(String message, Throwable innerException)
	{
		this(message, innerException, STATUS_UNKNOWN_ERROR, null);
	}

	public WebException(String message, int status)
	{
		this(message, null, status, null);
	}

	/**
	 * The status is stored as given, with no check against the listed values. The response may be
	 * null.
	 */
	public WebException(String message, Throwable innerException, int status, Object response)
	{
		super(message, innerException);
		this.status = status;
		this.response = response;
	}

	public int getStatus()
	{
		return status;
	}

	/** The response the server sent (the HTTP layer's response object), or null. */
	public Object getResponse()
	{
		return response;
	}
}
