package com.aspose.email;

/** 
 <p>Represents an Out of Office MailTip.</p>
*/
public final class OutOfOfficeMailTip
{
	private ReplyBody replyBody;
	private DateRange duration;

	OutOfOfficeMailTip(ReplyBody replyBody, DateRange duration)
	{
		this.replyBody = replyBody;
		this.duration = duration;
	}

	/** 
	 <p>Which contains an &quot;Out of Office&quot; reply message to send to the sender.</p>
	*/
	public ReplyBody getReplyBody()
	{
		return this.replyBody;
	}

	/** 
	 <p>Get Duration of period when mail tip is applied.</p>
	*/
	public DateRange getDuration()
	{
		return this.duration;
	}
}
