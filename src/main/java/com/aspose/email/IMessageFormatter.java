package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringDictionary;

/**
 * Renders the header fields of a message into its body (as done when saving MHTML), using
 * format templates by field name.
 */
public interface IMessageFormatter
{
	/**
	 * Keyed by header field name; format reads them when it renders the fields.
	 */
	StringDictionary getFormatTemplates();

	void format(MailMessage message);
}
