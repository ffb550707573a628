package com.aspose.email.internal.cms;

import com.aspose.email.internal.cryptography.Oid;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * The content of a CMS message: its type and bytes, like .NET's ContentInfo.
 */
public class SignedContentInfo
{
	private final byte[] content;

	public SignedContentInfo(Oid contentType, byte[] content)
	{
		if (contentType == null)
			throw new ArgumentNullException("contentType");
		if (content == null)
			throw new ArgumentNullException("content");
		// The array is kept as given, so changes by the caller show through getContent.
		this.content = content;
	}

	public byte[] getContent()
	{
		return content;
	}
}
