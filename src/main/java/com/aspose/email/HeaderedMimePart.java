/*
 * A composite MIME part built over a header collection, whose content stream can be swapped.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class HeaderedMimePart extends CompositeMimePart
{
	HeaderedMimePart(HeaderCollection headers)
	{
		if (headers == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		this.headers = headers;
	}

	HeaderedMimePart(HeaderCollection headers, Collection<CharsetValidator> subentries)
	{
		super(headers, subentries);
	}

	/**
	 * Closes the old stream first; unlike MimePart.setContentStream, it leaves the headers
	 * untouched.
	 */
	void replaceStream(Stream value)
	{
		if (content != null)
		{
			content.close();
			content = null;
		}

		content = value;
	}

}
