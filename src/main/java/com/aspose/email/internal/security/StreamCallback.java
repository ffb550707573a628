package com.aspose.email.internal.security;

/**
 * Decides whether a secured stream accepts the server certificate it was given. sslPolicyErrors holds
 * the problems found: 0 none, 1 no certificate, 2 name mismatch, 4 chain errors (flags).
 */
public interface StreamCallback
{
	/**
	 * Return true to accept the certificate; certificate is null when the server sent none.
	 */
	boolean validate(Object sender, ClientCertificateHolder certificate, CertificateChain chain, int sslPolicyErrors);
}
