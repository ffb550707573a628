/*
 * Base exception of the library that keeps its own copy of the message, returned by getMessage and
 * replaceable by package code through setMessage. toString joins the class name, the message, the
 * inner exception's text followed by a separator, and the stack trace.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;

public class AsposeException extends com.aspose.email.system.exceptions.Exception 
{
    private static final long serialVersionUID = 1L;

    private String innerSeparator = StringDecoder.decode(new byte[] { });
    /**
     * Starts empty, so the no-argument constructor yields an empty message and toString then shows
     * only the class name.
     */
    private String message = StringFormatter.EMPTY;

    public AsposeException()
    {
    }

    public AsposeException(String message)
    {
        super(message);
        this.message = message;
    }
    
    public AsposeException(String format, Object ... args)
    {
      // Delegates through this(...) so the message field is set too, not only the superclass
      // message.
      this(StringFormatter.format(format, args));
    }

    public AsposeException(String message, Throwable inner)
    {
        super(message, inner);
        this.message = message;
    }

    public AsposeException(Throwable inner)
    {
        // inner must not be null, since its message is read here.
        super(inner.getMessage(), inner);
        this.message = inner.getMessage();
    }

    @Override
    public String getMessage()
    {
        return message;
    }

    void setMessage(String message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        String msg = getMessage();
        String className = getType().getName();
        StringAccumulator accumulator = new StringAccumulator(StringFormatter.isNullOrEmpty(msg) ? className : StringFormatter.concat(new String[] { className, StringDecoder.decode(new byte[] { }), msg }));
        if (getInnerException() != null)
        {
            accumulator.appendSeparator().append(StringDecoder.decode(new byte[] { })).append(getInnerException().toString())
                .appendSeparator().append(innerSeparator);
        }
        if (getStackTrace() != null)
            accumulator.appendSeparator().append(getStackTrace());
        return accumulator.toString();
    }
}
