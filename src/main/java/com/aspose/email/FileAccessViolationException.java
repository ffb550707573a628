package com.aspose.email;

import com.aspose.email.system.exceptions.IOException;

/**
 * Represents an error when file access is violated.
 */
public class FileAccessViolationException extends IOException {
    private static final long serialVersionUID = 1L;
    /**
     * Initializes a new instance of the FileAccessViolationException class
     */
    public FileAccessViolationException() {
        super(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Initializes a new instance of the FileAccessViolationException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public FileAccessViolationException(String message) {
        super(com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] { message }));
    }

    /**
     * Initializes a new instance of the FileAccessViolationException class with a specified error message
     * and a reference to the inner exception that is the cause of this exception.
     *
     * @param message The error message that explains the reason for the exception.
     * @param innerException The exception that is the cause of the current exception.
     */
    public FileAccessViolationException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
