package com.aspose.email.internal.errors;

import com.aspose.email.system.exceptions.Exception;

/**
 * Represents errors that occur during image processing.
 * 
 */
public class ImageException extends Exception {
    /**
     * Initializes a new instance of the ImageException class with a specified
     * error message.
     * 
     * @param message message - The message that describes the error
     */
    public ImageException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the ImageException class with a specified
     * error message and a reference to the inner exception that is the cause of
     * this exception.
     * 
     * @param message message - The error message that explains the reason for
     *        the exception
     * @param inner inner - The exception that caused the current exception
     *        ('inner exception')
     */
    public ImageException(String message, Exception inner) {
        super(message, inner);
    }
    
    /**
     * Takes any Throwable as the cause, not just the library's own Exception type.
     */
    public ImageException(String message, Throwable inner) {
        super(message, inner);
    }    
}
