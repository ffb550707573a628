/*
 * Answers a challenge exchange one step at a time: each call decodes the server's Base64 challenge
 * and returns the next Base64 reply. When there is no challenge text, the first call caches the
 * credential under the state key and sends the user name. A later empty call for the same state
 * finds that entry, removes it and sends the password. A non-empty challenge is normalised and
 * looked up in a fixed keyword table, which chooses a user-name reply or a password reply. All
 * cache access is serialised on the cache itself.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

class ImapAuthPlainMechanism extends CredentialAuthenticator
{

    /**
     * Maps the caller's state object to the credential used in the user-name step, so the next
     * empty challenge for that state can answer with the password.
     */
    private Hashtable credentialCache = new Hashtable();

    @Override
    public NamedValue2 authenticate(String authToken, NetworkCredential credential, Object state)
    {
        String decodedPacket = null;
        // A null or empty token leaves decodedPacket null, which sends control into the cache
        // branch below.
        if (authToken != null && authToken.length() > 0)
        {
            // remove continuation reply code '+'
            if (authToken.charAt(0) == '+')
                authToken = com.aspose.email.internal.core.StringFormatter.trim( com.aspose.email.internal.core.StringFormatter.remove(authToken, 0, 1));
        
            // What follows any leading '+' is read as Base64 and decoded as UTF-8 text.
            byte[] rawAuth = com.aspose.email.internal.core.IntParser.fromBase64(authToken);
            decodedPacket = com.aspose.email.internal.text.TextEncoding.getUtf8().getString(rawAuth);
        }

        synchronized (credentialCache)
        {
            if (com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(decodedPacket))
            {
                NetworkCredential cachedCredential = com.aspose.email.internal.conversion.TypeConverter.safeCast(credentialCache.get_Item( state), NetworkCredential.class);
            
                // A hit means the user name was already sent for this state. The entry is removed
                // so that a third empty challenge starts over with the user name.
                if (cachedCredential != null)
                {
                    // we may not need the cached credential anymore
                    credentialCache.removeItem( state);

                    return new NamedValue2(
                                        com.aspose.email.internal.core.IntParser.toBase64(com.aspose.email.internal.text.TextEncoding.getUtf8().getBytes(cachedCredential.getPassword())),
                                        true);
                }
            
                // With no cached entry and no credential there is nothing to send, so the caller
                // gets null.
                if (credential == null)
                    return null;
            
                // Stored before replying so that the next empty challenge for this state finds it.
                credentialCache.set_Item( state, credential);
            
                String tokenStr = credential.getUserName();
                if (credential.getDomain() != null && credential.getDomain().length() > 0)
                    tokenStr = com.aspose.email.internal.core.StringFormatter.concat(new String[]{credential.getDomain(), StringDecoder.decodeString(new byte[]{}), tokenStr});
            
                tokenStr = com.aspose.email.internal.core.IntParser.toBase64(com.aspose.email.internal.text.TextEncoding.getUtf8().getBytes(tokenStr));
                // The flag is false here and true on the replies that carry the password.
                return new NamedValue2(tokenStr, false, tokenStr);
            }

            // The decoded text has two replacements applied, is trimmed and case-normalised, then
            // looked up in authResultTable. Indexes 0 to 3 ask for the user name, 4 and 5 ask for
            // the password, and any other index throws.
            switch (
            authResultTable.getIndex(com.aspose.email.internal.core.StringFormatter.normalizeCase(com.aspose.email.internal.core.StringFormatter.trim(com.aspose.email.internal.core.StringFormatter.replace( com.aspose.email.internal.core.StringFormatter.replace(decodedPacket, StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[0]))
                    , "", StringDecoder.decodeString(new byte[0])))))
            )
            {

                case 0:
                case 1:
                case 2:
                case 3:
                {
                    // This path needs a non-null credential. The user name is built the same way
                    // as in the cache branch.
                    String userToken = credential.getUserName();
                    if (credential.getDomain() != null && credential.getDomain().length() > 0)
                        userToken = com.aspose.email.internal.core.StringFormatter.concat(new String[]{credential.getDomain(), StringDecoder.decodeString(new byte[]{}), userToken});

                    userToken = com.aspose.email.internal.core.IntParser.toBase64(com.aspose.email.internal.text.TextEncoding.getUtf8().getBytes(userToken));
                    return new NamedValue2(userToken, false, userToken);
                }
            
                case 4:
                case 5:
                // The second value is the Base64 of an empty string, sent alongside the password
                // token.
                return new NamedValue2(
                                                       com.aspose.email.internal.core.IntParser.toBase64(com.aspose.email.internal.text.TextEncoding.getUtf8().getBytes(credential.getPassword())),
                                                       true,
                                                       com.aspose.email.internal.core.IntParser.toBase64(com.aspose.email.internal.text.TextEncoding.getUtf8().getBytes(com.aspose.email.internal.core.StringFormatter.EMPTY)));
            
                default:
                // Challenge text that is not in the table is reported, with the decoded packet
                // passed as the message argument.
                throw new ImapException("Unknown value: {0}", decodedPacket);
            }
        }
    }

    @Override
    public String getMethodName()
    {
        return ImapAuthConstants.plainMechanismName;
    }

    /**
     * Holds six keywords; each keyword's position is the index the switch above matches on.
     */
    private static final com.aspose.email.internal.runtime.NameIndexMap authResultTable = new com.aspose.email.internal.runtime.NameIndexMap(
              StringDecoder.decodeString(new byte[]{}),
              StringDecoder.decodeString(new byte[]{}),
              StringDecoder.decodeString(new byte[]{}),
              StringDecoder.decodeString(new byte[]{}),
              StringDecoder.decodeString(new byte[]{}),
              StringDecoder.decodeString(new byte[]{}));
}
