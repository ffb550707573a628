package com.aspose.email;

/** 
 <p>Exception when some network error occurred.</p>
*/
public class NetworkException extends  com.aspose.email.system.exceptions.Exception
{
	/** 
	 <p>Initializes a new instance of the NetworkException class.</p>
	*/
	public NetworkException()
	{
		super(StringDecoder.decode(new byte[] {}));
	}

	/** 
	 <p>Initializes a new instance of the NetworkException class.</p>
	 
	 @param message  A message that describes the error.
	*/
	public NetworkException(final String message) 
	{
		super(message);
	}

	/** 
	 <p>Initializes a new instance of the NetworkException class.</p>
	 
	 @param message  A message that describes the error.
	 @param inner  The InnerException thrown during network operation.
	*/
	public NetworkException(final String message, final com.aspose.email.system.exceptions.Exception inner) 
	{
		super(message, inner);
	}

	private static final long serialVersionUID = 1;

}
