package com.aspose.email.internal.signing;

import org.bouncycastle.cms.SignerId;

/**
 * How a CMS signer names its certificate: issuer and serial number, or subject key identifier (a
 * Bouncy Castle SignerId, which also selects the matching certificate).
 */
public class SignerReference extends SignerId
{
	public SignerReference(SignerId signerId)
	{
		// Any of the three parts may be null; a null signerId throws NullPointerException.
		super(signerId.getIssuer(), signerId.getSerialNumber(), signerId.getSubjectKeyIdentifier());
	}
}
