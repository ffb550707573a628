package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.io.StreamReader;

/**
 * Reads one access control rule of a Google calendar.
 */
class AccessRuleRequest extends GmailResponseReader
{
	private AccessControlRule rule;

	AccessRuleRequest(IBaseGmailClient client, String calendarId, String ruleId)
	{
		super(client);
		requestPath = StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] { calendarId, ruleId });
		httpMethod = StringDecoder.decode(new byte[] {});
	}

	@Override
	protected void parseContent(StreamReader stream, StringAccumulator result)
	{
		AccessControlRule[] ruleBox = { null };
		new CapabilityIndex().readRule(stream, ruleBox);
		rule = ruleBox[0];
	}

	AccessControlRule getRule()
	{
		return rule;
	}
}
