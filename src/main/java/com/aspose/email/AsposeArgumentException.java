/*
 * Argument exception that can carry the name of the offending parameter; when a name is set,
 * getMessage builds its text through StringFormatter.concat instead of returning the stored
 * message.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

public class AsposeArgumentException extends AsposeException
{    
    private static final long serialVersionUID = 1L;
    
    private String paramName;

    public AsposeArgumentException()
    {
        super();
    }
    
    public AsposeArgumentException(String message)
    {
        super(message);
    }
    
    public AsposeArgumentException(String format, Object ... args)
    {
    		super(StringFormatter.format(format, args));
    }
    
    public AsposeArgumentException(String message, Throwable inner)
    {
        super(message, inner);
    }

    /**
     * Only this constructor sets paramName; every other one leaves it null, so getMessage returns
     * the plain message.
     */
    public AsposeArgumentException(String message, String paramName)
    {
        super(message);
        this.paramName = paramName;
    }

    /**
     * inner must not be null, since its message is read before the super call.
     */
    public AsposeArgumentException(Throwable inner)
    {
        super(inner.getMessage(), inner);
    }

    @Override
    public String getMessage()
    {
        String message = super.getMessage();
        return (paramName == null || paramName.length() == 0) ?
            message : StringFormatter.concat(new String[] { });
    }

    public String getParamName()
    {
        return paramName;
    }
}
