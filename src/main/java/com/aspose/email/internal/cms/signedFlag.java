package com.aspose.email.internal.cms;

import com.aspose.email.internal.cryptography.Oid;

/**
 * The algorithms of a signer entry: how its content was digested and signed, and whether signed
 * attributes were included.
 */
public final class signedFlag
{
	private final Oid digestAlgorithm;

	public signedFlag(Oid digestAlgorithm, Oid signatureAlgorithm, boolean signedAttributes)
	{
		this.digestAlgorithm = digestAlgorithm;
	}

	/**
	 * The digest algorithm given at construction, which may be null.
	 */
	public Oid getDigestAlgorithm()
	{
		return digestAlgorithm;
	}
}
