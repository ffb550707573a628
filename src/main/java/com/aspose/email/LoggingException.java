package com.aspose.email;

/** Represents the exception that is thrown when an error occurs during logging. */
public class LoggingException extends com.aspose.email.system.exceptions.Exception
{
    private static final long serialVersionUID = 1L;

    public LoggingException()
    {
        super();
    }
    
    public LoggingException(String message)
    {
        super(message);
    }

    public LoggingException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
