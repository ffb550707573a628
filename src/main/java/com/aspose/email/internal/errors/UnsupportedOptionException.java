package com.aspose.email.internal.errors;

/**
 * 
 * Indicates
 * that option is not supported by current codec (as dithering or
 * transparency support).
 * 
 */
public class UnsupportedOptionException extends DitheringException {
    /**
     * Creates new exception object with given description
     */
    public UnsupportedOptionException(String message) {
        super(message);
    }
}
