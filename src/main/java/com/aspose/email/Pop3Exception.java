/*
 * POP3 error that carries a status code. The int constructor derives the message from
 * getStatusMessage, while the other constructors take a message directly, format one, or append
 * the server response to one.
 */
package com.aspose.email;

/**
 * Represents POP3 exceptions.
 */
public class Pop3Exception extends AsposeException
{
    /**
     * Stays 2 unless the int constructor is used, so message-based constructors always report 2.
     */
    private int statusCode = 2;

    /**
     * Code 2 and every other code each map to their own fixed message.
     */
    static String getStatusMessage(int statusCode)
    {
        switch (statusCode)
        {
            case 2:
                return StringDecoder.decode(new byte[]{});

                default:
                return StringDecoder.decode(new byte[]{});
            
        }
    }


    Pop3Exception(int statusCode)
    {
        super(getStatusMessage(statusCode));
        this.statusCode = statusCode;
    }

    /**
     * Constructs a Pop3Exception instance.
     * This instance does not contain any additional information.
     */
    public  Pop3Exception()
    {this(2); }

    /**
     * Constructs a Pop3Exception instance with the given details.
     */
    public Pop3Exception(String message)
    {super(message);}
    
    public Pop3Exception(String message, java.lang.RuntimeException innerException)
    {super(message, innerException);}
    
    public Pop3Exception(String format, Object... parameters)
    {this(com.aspose.email.internal.core.StringFormatter.format(format, parameters));}
    
    /**
     * The message is the given text, a separator, then "The server response: " followed by the
     * response, for example "The server response: -ERR".
     */
    Pop3Exception(String message, String serverResponse)
    {
        super(com.aspose.email.internal.core.StringFormatter.concat(new String[] {message,
                                                                          StringDecoder.decode(new byte[]{}), 
                                                                          com.aspose.email.internal.core.StringFormatter.format("The server response: {0}", new Object[] {serverResponse})}));
    }
}
