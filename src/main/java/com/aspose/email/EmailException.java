package com.aspose.email;

/**
 * <p>
 * Represents errors that occur during application execution.
 * </p>
 */
class EmailException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    /**
     * <p>
     * Initializes a new instance of the {@link  EmailException} class.
     * </p>
     */
    EmailException()
    {
    }

    /**
     * <p>
     * Initializes a new instance of the {@link  EmailException} class with a specified error message.
     * </p>
     */
    public EmailException(String message)
    {
        super(message);
    }

    /**
     * <p>
     * Initializes a new instance of the {@link  EmailException} class with a specified error message
     * and a reference to the inner exception that is the cause of this exception.
     * </p>
     */
    public EmailException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
