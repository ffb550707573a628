package com.aspose.email.internal.x509;

import javax.security.auth.x500.X500Principal;

/**
 * An X.500 distinguished name: its DER encoding and its text (RFC 2253, most specific part first).
 */
public class DistinguishedName
{
	private final byte[] encoded;
	private final String name;

	public DistinguishedName(byte[] encoded)
	{
		// Copied, so later changes to the caller's array do not alter this name.
		this.encoded = encoded.clone();
		// X500Principal throws IllegalArgumentException when the bytes are not a DER-encoded name.
		this.name = new X500Principal(encoded).getName(X500Principal.RFC2253);
	}

	public DistinguishedName(X500Principal principal)
	{
		this.encoded = principal.getEncoded();
		this.name = principal.getName(X500Principal.RFC2253);
	}

	public byte[] getBytes()
	{
		// Returns a copy, so callers cannot change the stored encoding.
		return encoded.clone();
	}

	public String getName()
	{
		return name;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
