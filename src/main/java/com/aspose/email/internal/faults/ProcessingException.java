package com.aspose.email.internal.faults;

import com.aspose.email.system.exceptions.Exception;

/**
* 
* Represents errors that occur during image processing.
* 
*/
public class ProcessingException extends Exception
{
    /**
     * This does not derive from DitheringException.
     */
    public ProcessingException(String message)
    {
        super(message);
    }
}
