/*
 * Authenticates OAuth credentials by turning a login and an access token into a hex string.
 * authenticate uses the token stored on the credential or, when that is empty, one fetched from
 * the credential's provider. It returns that value together with a second one built from the login
 * and empty text.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.NetworkCredential;

abstract class OAuthAuthenticator extends CredentialAuthenticator {

    @Override
    public boolean accepts(NetworkCredential credential) {
        return TypeConverter.isInstance(credential, OAuthNetworkCredential.class);
    }

    private String hashToken(String login, String token){
        // Combines the login and token through a format string, then hex-encodes the UTF-8 bytes;
        // nothing is hashed.
        String identifier = StringFormatter.format("", new Object[]{login, token});
        return IntParser.toHexString(TextEncoding.getUtf8().getBytes(identifier));
    }

    private String tokenFromProvider(String login, ITokenProvider provider) {
        // Passes true to getAccessToken and uses the text of the returned token.
        return hashToken(login, provider.getAccessToken(true).getToken());
    }

    @Override
    public NamedValue2 authenticate(String userName, NetworkCredential credential, Object settings) {
        OAuthNetworkCredential oauthCredential = TypeConverter.tryCast(credential, OAuthNetworkCredential.class);
        if (oauthCredential == null) {
            // A credential of any other type gives null rather than an exception.
            return null;
        }
        // The login comes from the credential, not from the userName argument.
        String login = oauthCredential.getUserName();
        String token = StringFormatter.isNullOrEmpty(oauthCredential.getAccessToken())
                ? tokenFromProvider(login, oauthCredential.getTokenProvider())
                : hashToken(login, oauthCredential.getAccessToken());

        String emptyToken = hashToken(login, com.aspose.email.internal.core.StringFormatter.EMPTY);
        return new NamedValue2(token, true, emptyToken);
    }
    
    @Override
    public String getMethodName() {
        return ProtocolConstants.textConstant02;
    }

}
