/*
 * Reuses the insert-extended-calendar task with its own request path and HTTP method, and stores
 * the calendar and the includeDetails flag in inherited fields.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class UpdateExtendedCalendarTask extends InsertExtendedCalendarTask
{
	public UpdateExtendedCalendarTask(IBaseGmailClient client, ExtendedCalendar calendar, boolean includeDetails)
	{
		super(client);
		this.requestPath = StringFormatter.concat(new String[]{});
		this.httpMethod = StringDecoder.decodeString(new byte[]{});
		this.calendar = calendar;
		this.includeDetails = includeDetails;
	} // UpdateExtendedCalendarTask 
}
