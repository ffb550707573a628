/*
 * Declares a mechanism type that adds nothing to the OAuth authenticator it extends.
 */
package com.aspose.email;

class ImapAuthNtlmMechanism extends OAuthAuthenticator
{
}
