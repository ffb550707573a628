/*
 * Exception for an invalid enum argument; every constructor passes straight to AsposeException,
 * with the format constructor expanding its arguments through StringFormatter.format first.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

public class AsposeInvalidEnumArgumentException extends AsposeException
{    
    private static final long serialVersionUID = 1L;

    public AsposeInvalidEnumArgumentException()
    {
        super();
    }
   
    public AsposeInvalidEnumArgumentException(String message)
    {
        super(message);
    }
    
    public AsposeInvalidEnumArgumentException(String format, Object ... args)
    {
        super(StringFormatter.format(format, args));
    	}
    
    /**
     * Takes the library's own Exception type as inner, not any Throwable, and passes it on
     * unchanged.
     */
    public AsposeInvalidEnumArgumentException(String message, com.aspose.email.system.exceptions.Exception inner)
    {
        super(message, inner);
    }

    public AsposeInvalidEnumArgumentException(com.aspose.email.system.exceptions.Exception inner)
    {
        super(inner.getMessage(), inner);
    }
}
