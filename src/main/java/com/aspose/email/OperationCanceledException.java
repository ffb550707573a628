package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

/** 
 <p>Exception when a operation was canceled.</p>
*/
public class OperationCanceledException extends AsposeException
{
	/** 
	 <p>Initializes a new instance of the OperationCanceledException class with a default message.</p>
	*/
	public OperationCanceledException()
	{
		super("Operation has been canceled");
	}

	/** 
	 <p>Initializes a new instance of the OperationCanceledException class with a specified message.</p>
	 
	 @param message A message that describes the error.
	*/
	public OperationCanceledException(final String message)
	{
		super(message);
	}

	/** 
	 <p>Initializes a new instance of the OperationCanceledException.</p>
	 
	 @param format String format.
	 @param parameters Object parameters.
	*/
	public OperationCanceledException(final String format, final Object... parameters) 
	{
		this(StringFormatter.format(format, parameters));
	}

	/** 
	 <p>Initializes a new instance of the OperationCanceledException class with a specified message and a reference to the inner exception that is the cause of this exception.</p>
	 
	 @param message A message that describes the error.
	 @param innerException The InnerException thrown during document operation.
	*/
	public OperationCanceledException(final String message, final com.aspose.email.system.exceptions.Exception innerException)
	{
		super(message, innerException);
	}

	private static final long serialVersionUID = 1;
}
