package com.aspose.email.internal.errors;

import com.aspose.email.system.exceptions.Exception;

/**
* 
* This is
* the common class for all dithering-related exceptions
* 
*/
public class DitheringException extends Exception
{
    /**
    * Creates new exception object with given description
    */
    public DitheringException(String message) {
        super(message);
    }
}
