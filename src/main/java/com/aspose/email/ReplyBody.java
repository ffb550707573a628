package com.aspose.email;

/**
 <p>The "Out of Office" reply message of a MailTip: the message text and its language
 (the EWS ReplyBody element: a Message and an xml:lang attribute).</p>
*/
public final class ReplyBody
{
	private final String message;
	private final String language;

	/**
	 * Both fields are final, so a reply never changes after it is built.
	 */
	ReplyBody(String message, String language)
	{
		this.message = message;
		this.language = language;
	}

	/**
	 <p>Gets the reply message text.</p>
	*/
	public String getMessage()
	{
		return this.message;
	}

	/**
	 <p>Gets the language of the reply message.</p>
	*/
	public String getLanguage()
	{
		return this.language;
	}
}
