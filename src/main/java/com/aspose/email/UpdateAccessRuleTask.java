/*
 * Reuses the create task to update an existing rule, with a request path built from the calendar
 * id and the rule's id.
 */
package com.aspose.email;

class UpdateAccessRuleTask extends CreateAccessRuleTask
{
	public UpdateAccessRuleTask(IBaseGmailClient client, String calendarId, AccessControlRule rule)
	{
		super(client);
		this.requestPath = com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[] { }),
				new Object[] { calendarId, rule.getId() });
		this.httpMethod = StringDecoder.decodeString(new byte[] { });
		this.rule = rule;
	}
}
