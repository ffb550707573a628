package com.aspose.email.internal.signing;

import org.bouncycastle.cms.CMSProcessableByteArray;

/**
 * Content bytes to sign; {@link #getContent()} gives the byte array.
 */
public class ByteArrayContent extends CMSProcessableByteArray
{
	/**
	 * Wraps the bytes as CMS content for SignedDataBuilder.generate.
	 */
	public ByteArrayContent(byte[] content)
	{
		super(content);
	}
}
