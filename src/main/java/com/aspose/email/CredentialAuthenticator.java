/*
 * Abstract base for authenticators: any non-null credential is accepted, state events are ignored,
 * and the authenticator always reports itself as non-empty.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/// <summary>
/// Internal authenticator implementation.
/// </summary>
abstract class CredentialAuthenticator implements Authenticator
{
    @Override
    public boolean accepts(NetworkCredential credential)
    {
        return credential != null;
    }

    @Override
    public void onEvent(Object state)
    {
    }

    @Override
    public boolean isEmpty()
    {
        return false;
    }
}
