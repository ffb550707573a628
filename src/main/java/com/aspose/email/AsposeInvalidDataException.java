/*
 * Exception for invalid data; each constructor passes straight to AsposeException, and the
 * Throwable constructor copies the inner exception's message, so inner must not be null.
 */
package com.aspose.email;

public class AsposeInvalidDataException extends AsposeException
{    
    private static final long serialVersionUID = 1L;

    public AsposeInvalidDataException()
    {
        super();
    }
    
    public AsposeInvalidDataException(String message)
    {
        super(message);
    }

    public AsposeInvalidDataException(String message, Throwable inner)
    {
        super(message, inner);
    }

    public AsposeInvalidDataException(Throwable inner)
    {
        super(inner.getMessage(), inner);
    }
}
