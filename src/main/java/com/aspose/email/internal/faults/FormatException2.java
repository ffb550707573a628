package com.aspose.email.internal.faults;

import com.aspose.email.internal.errors.DitheringException;

/**
* 
* exception data is placed in wrong format
* 
*/
public class FormatException2 extends DitheringException
{
    /**
     * Derives from DitheringException.
     */
    public FormatException2(String message)
    {
        super(message);
    }
}
