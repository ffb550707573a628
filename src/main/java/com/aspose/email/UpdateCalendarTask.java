/*
 * Reuses the insert-calendar task but replaces its request path and HTTP method before storing the
 * calendar it sends.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class UpdateCalendarTask extends InsertCalendarTask
{
	public UpdateCalendarTask(IBaseGmailClient client, Calendar calendar)
	{
		super(client);
		this.requestPath = StringFormatter.concat(new String[]{});
		this.httpMethod = StringDecoder.decodeString(new byte[]{});
		this.calendar = calendar;
	}
} // UpdateCalendarTask
