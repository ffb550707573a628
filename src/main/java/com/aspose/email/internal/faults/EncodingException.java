package com.aspose.email.internal.faults;

import com.aspose.email.internal.errors.DitheringException;

/**
 * Indicates the codec rejected the image due to encoding error.
 * 
 */
public class EncodingException extends DitheringException {
    /**
     * Carries only a message.
     */
    public EncodingException(String message) {
        super(message);
    }
}
