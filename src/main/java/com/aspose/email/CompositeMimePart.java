package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * A MIME entity that may hold both content and sub-parts: the root entity of a parsed message.
 */
class CompositeMimePart extends MultipartPart
{
	CompositeMimePart()
	{
	}

	/**
	 * Passes headers and parts to MultipartPart unchanged; this class adds no state.
	 */
	CompositeMimePart(HeaderCollection headers, Collection<CharsetValidator> parts)
	{
		super(headers, parts);
	}
}
