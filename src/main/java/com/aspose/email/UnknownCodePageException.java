/*
 * Passes the code page number and display name that failed to resolve to its base exception.
 */
package com.aspose.email;

class UnknownCodePageException extends ImapResponseException
{
    public UnknownCodePageException(int codePage, String displayName)
    {
        super(codePage, displayName);
    }
}
