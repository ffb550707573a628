/*
 * Exception whose constructors pass through to AsposeException; it adds no fields or behavior of
 * its own.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

public class AsposeInvalidOperationException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    public AsposeInvalidOperationException()
    {
        super();
    }
    
    public AsposeInvalidOperationException(String message)
    {
        super(message);
    }
    
    public AsposeInvalidOperationException(String format, Object ... args)
    {
        // Formats first, then chains to the single-message constructor.
        this(StringFormatter.format(format, args));
    }

    public AsposeInvalidOperationException(String message, Throwable inner)
    {
        super(message, inner);
    }

}
