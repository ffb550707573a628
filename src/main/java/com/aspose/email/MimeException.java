package com.aspose.email;

/** 
 MimeException class
*/
public class MimeException extends com.aspose.email.system.exceptions.Exception
{
	private static final long serialVersionUID = 1L;
	
	/**
      	Constructor of MimeException.
   	*/
	public MimeException() {
		super(StringDecoder.decode(new byte[] {}));
	}

	/**
	   Constructor of MimeException.
	   @param message The error message.
	 */
	public MimeException(String message)
	{
		super(message);
	}

	/** 
	 Constructor of MimeException.
   	@param message The error message.
	 @param innerException The inner exception.
	 */
	public MimeException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
