package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.io.StreamReader;

/**
 * Lists the access control rules of a Google calendar.
 */
class AccessRuleListRequest extends GmailResponseReader
{
	private AccessControlRule[] items;

	AccessRuleListRequest(IBaseGmailClient client, String calendarId)
	{
		super(client);
		requestPath = StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] { calendarId });
		httpMethod = StringDecoder.decode(new byte[] {});
	}

	@Override
	protected void parseContent(StreamReader stream, StringAccumulator result)
	{
		AccessControlRule[][] rules = { null };
		new CapabilityIndex().readRules(stream, rules, new String[1], new String[1]);
		items = rules[0];
	}

	AccessControlRule[] getItems()
	{
		return items;
	}
}
