package com.aspose.email.internal.faults;

import com.aspose.email.internal.errors.DitheringException;

/**
 * Indicates the codec was not able to decode the image due to bad input data,
 * stream error or internal errors.
 * 
 */
public class DecodingException extends DitheringException {
    /**
     * Carries only a message.
     */
    public DecodingException(String message) {
        super(message);
    }
}
