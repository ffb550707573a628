package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * A SASL authentication mechanism of the mail protocols: answers the server's challenges with the
 * account's credentials.
 */
interface Authenticator
{
	/** The mechanism's name, as the AUTH and AUTHENTICATE commands name it. */
	String getMethodName();

	/** Whether the mechanism can log in with these credentials. */
	boolean accepts(NetworkCredential credential);

	/**
	 * The reply to the server's challenge (null for the first message of the exchange), or null
	 * when the mechanism has no reply for these credentials.
	 */
	NamedValue2 authenticate(String challenge, NetworkCredential credential, Object state);

	/** Called once the server has accepted the login. */
	void onEvent(Object state);

	boolean isEmpty();
}
