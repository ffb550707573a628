/*
 * Builds two Base64 tokens from a network credential and returns both in a NamedValue2 with its
 * flag set to true. The first token holds the password and the second holds an empty string in its
 * place.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

class ImapAuthDigestMechanism extends CredentialAuthenticator
{

    /**
     * Used only as the lock for authenticate; this class never stores anything in it.
     */
    private Hashtable credentialCache = new Hashtable();

    @Override
    public NamedValue2 authenticate(String tmp, NetworkCredential pair, Object state)
    {
        synchronized (credentialCache)
        {
            String userpasswd = pair.getUserName();

            // When a domain is set, the domain and a separator go in front of the user name, and
            // that prefix then feeds both tokens below.
            if (pair.getDomain() != null && pair.getDomain().length() > 0)
                userpasswd = com.aspose.email.internal.core.StringFormatter.concat(new String[]{pair.getDomain(), StringDecoder.decodeString(new byte[]{-122}), userpasswd});
			
            String digestDisguiseWithPwd = com.aspose.email.internal.core.IntParser.toBase64(com.aspose.email.internal.text.TextEncoding.getUtf8().getBytes(com.aspose.email.internal.core.StringFormatter.concat(new String[]{"", userpasswd, "", pair.getPassword()})));
			// Laid out like the line above but with an empty string where the password goes, so
			// the two tokens differ only in that segment.
			String digestDisguiseWithOutPwd = com.aspose.email.internal.core.IntParser.toBase64(com.aspose.email.internal.text.TextEncoding.getUtf8().getBytes(com.aspose.email.internal.core.StringFormatter.concat(new String[]{"", userpasswd, "", com.aspose.email.internal.core.StringFormatter.EMPTY})));
			                return new NamedValue2(
									digestDisguiseWithPwd,
                                    true,
									digestDisguiseWithOutPwd);
        }
    }

    @Override
    public String getMethodName()
    {
		        return ImapAuthConstants.digestMechanismName;
    }

    @Override
    public boolean isEmpty()
    {
        // Returns true for every instance, whatever credential it is given.
        return true;
    }
			
}
