/*
 * Attachment header whose value is stored as a MailboxUrl built from cleaned-up text.
 */
package com.aspose.email;

import com.aspose.email.internal.core.MailboxUrl;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.parsing.SplitResult;
import com.aspose.email.internal.parsing.StringSplitter;

class TextAttachmentProperty
		extends Header
{
	public TextAttachmentProperty()
	{
		super(TEXT_ATTACHMENT);
	}

	public TextAttachmentProperty(String name)
	{
		super(TEXT_ATTACHMENT);
		setValue(name);
	}

	public TextAttachmentProperty(Context ownerContext, String name)
	{
		super(TEXT_ATTACHMENT, ownerContext);
		setValue(name);
	}

	@Override
	protected void setValue(String property)
	{
		String name = property;
		// Text that is not a well-formed URL is split first, and only a successful split replaces
		// it; the name then has two decoded replacements and one removal applied before it becomes
		// the MailboxUrl.
		if (!MailboxUrl.isWellFormed(property, 0))
		{
			SplitResult splitName = StringSplitter.split(property, StringDecoder.decode(new byte[]{}), 66);
			if (splitName.isSuccess())
			{
				name = splitName.getValue();
			}
		}

		name = StringFormatter.replace(name, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		name = StringFormatter.replace(name, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		stream = new MailboxUrl( StringFormatter.replace(name, StringDecoder.decode(new byte[]{}), StringFormatter.EMPTY), 0);
	}

	@Override
	protected String getValue()
	{
		// If stream is null, as after the no-argument constructor, the resulting exception lands
		// in the catch and StringFormatter.EMPTY is returned; other conversion failures fall back
		// to the original string.
		try
		{
			return stream.toString();
		}
		catch (RuntimeException exception)
		{
			return stream != null ? stream.getOriginalString() : StringFormatter.EMPTY;
		}
	}

	private MailboxUrl stream;
}
