/*
 * Null-argument exception whose constructors pass straight through to AsposeArgumentException, so
 * it inherits the parameter-name handling in getMessage.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

public class AsposeArgumentNullException extends AsposeArgumentException
{    
    private static final long serialVersionUID = 1L; 

    public AsposeArgumentNullException()
    {
        super();
    }
    
    public AsposeArgumentNullException(String message)
    {
        super(message);
    }
    
    public AsposeArgumentNullException(String format, Object ... args)
    {
      super(StringFormatter.format(format, args));
    }

    public AsposeArgumentNullException(String message, Throwable inner)
    {
        super(message, inner);
    }

    /**
     * Arguments come in as (paramName, message) but are passed on as (message, paramName), the
     * reverse of the parent constructor's order.
     */
    public AsposeArgumentNullException(String paramName, String message)
    {
        super(message, paramName);
    }

    public AsposeArgumentNullException(Throwable inner)
    {
        super(inner.getMessage(), inner);
    }
}
