/*
 * Not-supported exception that redeclares its own message and separator fields and repeats the
 * getMessage, setMessage and toString of AsposeException over them. Because the base fields are
 * private, the message-taking constructors store the message twice, once in the base through super
 * and once here, and only this copy is read by getMessage.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;

/**
 * The exception that is thrown when a feature or business logic is not supported
 */
public class AsposeNotSupportedException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    private String innerSeparator = StringDecoder.decode(new byte[] { });
    /**
     * Shadows the base class field; setMessage changes only this copy, leaving the base copy set
     * by the constructor as it was.
     */
    private String message = StringFormatter.EMPTY;

    public AsposeNotSupportedException()
    {
    }

    public AsposeNotSupportedException(String message)
    {
        super(message);
        this.message = message;
    }

    public AsposeNotSupportedException(String format, Object ... args)
    {
        this(StringFormatter.format(format, args));
    }
    
    public AsposeNotSupportedException(String message, com.aspose.email.system.exceptions.Exception inner)
    {
        super(message, inner);
        this.message = message;
    }

    public AsposeNotSupportedException(com.aspose.email.system.exceptions.Exception inner)
    {
        super(inner.getMessage(), inner);
        this.message = inner.getMessage();
    }

    @Override
    public String getMessage()
    {
        return message;
    }

    /**
     * Overrides the package-private base setter, so a call through an AsposeException reference
     * also lands here.
     */
    @Override
    void setMessage(String message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        String msg = getMessage();
        String className = getType().getName();
        // An empty or null message leaves only the class name.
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
