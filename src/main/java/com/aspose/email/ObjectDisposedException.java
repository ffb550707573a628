package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

/** 
 <p>Exception when a disposed object is passed to a method that does not allow the passing of disposed objects.</p>
*/
public class ObjectDisposedException extends AsposeException
{
	/** 
	 <p>Initializes a new instance of the ObjectDisposedException class with a default message.</p>
	*/
	public ObjectDisposedException()
	{
		super("Object has been disposed.");
	}

	/** 
	 <p>Initializes a new instance of the ObjectDisposedException class with a specified message.</p>
	 
	 @param message A message that describes the error.
	*/
	public ObjectDisposedException(final String message)
	{
		super(message);
	}

	/** 
	 <p>Initializes a new instance of the ObjectDisposedException.</p>
	 
	 @param format String format.
	 @param parameters Object parameters.
	*/
	public ObjectDisposedException(final String format, final Object... parameters) 
	{
		this(StringFormatter.format(format, parameters));
	}

	/** 
	 <p>Initializes a new instance of the ObjectDisposedException class with a specified message and a reference to the inner exception that is the cause of this exception.</p>
	 
	 @param message A message that describes the error.
	 @param innerException The InnerException thrown during document operation.
	*/
	public ObjectDisposedException(final String message, final com.aspose.email.system.exceptions.Exception innerException)
	{
		super(message, innerException);
	}

	private static final long serialVersionUID = 1;
}
