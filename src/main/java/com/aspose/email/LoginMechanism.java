/*
 * Empty subclass of OAuthAuthenticator, which MailSession allows only when authFlags bit 128 is
 * set.
 */
package com.aspose.email;

class LoginMechanism extends OAuthAuthenticator
{
}
