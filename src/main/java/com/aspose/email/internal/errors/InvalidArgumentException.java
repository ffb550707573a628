package com.aspose.email.internal.errors;

/**
 * exception thrown when invalid argument is passed to any method
 * 
 */
public class InvalidArgumentException extends DitheringException {
    /**
     * Creates new exception object with given description
     */
    public InvalidArgumentException(String message) {
        super(message);
    }
}
