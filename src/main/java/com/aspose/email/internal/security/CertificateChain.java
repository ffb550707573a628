package com.aspose.email.internal.security;

import java.security.cert.X509Certificate;

/**
 * The certificate chain a server presented, the server's own certificate first.
 */
public class CertificateChain
{
	private final X509Certificate[] elements;

	public CertificateChain(X509Certificate[] elements)
	{
		// A null array becomes an empty chain; the array is cloned so that later changes by the
		// caller do not show here.
		this.elements = elements == null ? new X509Certificate[0] : elements.clone();
	}

	public int getCount()
	{
		return elements.length;
	}
}
