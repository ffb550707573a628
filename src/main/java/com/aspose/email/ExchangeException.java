package com.aspose.email;

/**
 * Represents error that occurs during Exchange clients execution.
 */
public class ExchangeException extends AsposeException
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Creates Exchange exception with standard message.
	 */
	public ExchangeException()
	{
		super();
	}
	
	/**
	 * Creates Exchange exception with specified message.
	 */
	public ExchangeException(String message)
	{
		super(message);
	}
	
    /**
     * Creates Exchange exception with specified formatted message. 
     * 
     * @param format
     *      text with formatting rule.
     * @param args
     *      the arguments.
     */
    public ExchangeException(String format, Object ...args)
    {
        this(com.aspose.email.internal.core.StringFormatter.format(format, args));
    }

    /**
     * Creates Exchange exception with specified message and inner exception.
     *
     * @param message
     *      message text.
     * @param innerException
     *      an inner exception.
     */
    public ExchangeException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
