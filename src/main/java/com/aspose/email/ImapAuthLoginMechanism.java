/*
 * Strips a one-character prefix from an incoming server message when it is there, then hands the
 * message to the NTLM authenticator logic it extends.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

class ImapAuthLoginMechanism extends NtlmAuthenticator
{

    // drops the leading character of a continuation reply before passing it on
    @Override
    public NamedValue2 authenticate(String message, NetworkCredential credential, Object state)
    {
        // A null message skips the strip and reaches the base class unchanged; after the removal
        // the rest is trimmed.
        if (message != null &&(com.aspose.email.internal.core.StringFormatter.startsWith(message, StringDecoder.decodeString(new byte[]{-15})) ))
            message = com.aspose.email.internal.core.StringFormatter.trim(com.aspose.email.internal.core.StringFormatter.remove(message, 0, 1));
        
        return super.authenticate(message, credential , state);
    }
}
