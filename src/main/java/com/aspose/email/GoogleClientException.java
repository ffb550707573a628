/*
 * Exception for Google client failures that carries an integer error code, which stays 0 unless
 * the package-private constructor sets it.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;

public class GoogleClientException extends AsposeException {
    private static final long serialVersionUID = 1L;
    private int errorCode;
    
    public GoogleClientException(String message) {
        this(0, message);
    }
    
    /**
     * A code above 0 selects the two-argument format, with the code's text and the message, while
     * 0 or a negative code selects the one-argument format. For example, code 5 formats "5" with
     * the message. The public message-only constructor passes 0, so it always uses the
     * one-argument form.
     */
    GoogleClientException(int errorCode, String message) {
        this.errorCode = errorCode;
        setMessage(getErrorCode() > 0 ? 
                StringFormatter.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.convertToString(Integer.valueOf(getErrorCode())), message}) : 
                StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{message}));
    }

    public GoogleClientException() {
    }

    public GoogleClientException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public GoogleClientException(Throwable innerException) {
        super(innerException);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
