/*
 * Out-of-range exception that, like AsposeArgumentException, can hold a parameter name used by
 * getMessage, but extends AsposeException directly, so a catch for AsposeArgumentException does
 * not catch it.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

public class AsposeArgumentOutOfRangeException extends AsposeException
{    
    private static final long serialVersionUID = 1L;
    
    private String paramName;

    public AsposeArgumentOutOfRangeException()
    {
        super();
    }
    
    public AsposeArgumentOutOfRangeException(String message)
    {
        super(message);
    }
    
    public AsposeArgumentOutOfRangeException(String format, Object ... args)
    {
    		super(StringFormatter.format(format, args));
    }
    
    /**
     * The inner exception here must be the library's own Exception type, not any Throwable.
     */
    public AsposeArgumentOutOfRangeException(String message, com.aspose.email.system.exceptions.Exception inner)
    {
        super(message, inner);
    }

    public AsposeArgumentOutOfRangeException(String message, String paramName)
    {
        super(message);
        this.paramName = paramName;
    }

    public AsposeArgumentOutOfRangeException(com.aspose.email.system.exceptions.Exception inner)
    {
        super(inner.getMessage(), inner);
    }

    @Override
    public String getMessage()
    {
        String message = super.getMessage();
        // With no parameter name the stored message is returned; otherwise the text comes from
        // StringFormatter.concat.
        return (paramName == null || paramName.length() == 0) ?
            message : StringFormatter.concat(new String[] { });
    }

    public String getParamName()
    {
        return paramName;
    }
}
