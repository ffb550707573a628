package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents options that are used to a get MailTips in Exchange Online.
 */
public final class GetMailTipsOptions 
{
	private MailAddress sendingAs;
	private MailAddressCollection recipients = new MailAddressCollection();
	private int mailTipsRequested;
	
	/** 
	 * Initializes a new instance of the <b>GetMailTipsOptions</b>  class.
	 * @param sendingAs E-mail address of the sending user
	 * @param recipients Collection of recipient addresses
	 * @param mailTipsRequested Of MailTips that are requested
	 **/  
	public GetMailTipsOptions(MailAddress sendingAs, MailAddressCollection recipients, int mailTipsRequested)
	{
	    setSendingAs(sendingAs);
	    setRecipients(recipients);
	    setMailTipsRequested(mailTipsRequested);
	}

	/** 
	 * Gets E-mail address of the sending user. 
	 **/  
	public MailAddress getSendingAs() 
	{ 
	    return sendingAs;
	}
	/** 
	 * Sets E-mail address of the sending user. 
	 **/  
	public void setSendingAs(MailAddress value) 
	{ 
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
	    sendingAs = value;
	}

	/** 
	 * Gets Collection of recipient addresses. 
	 **/  
	public MailAddressCollection getRecipients() 
	{ 
	    return recipients;
	}
	/** 
	 * Sets Collection of recipient addresses. 
	 **/  
	public void setRecipients(MailAddressCollection value) 
	{ 
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
	    recipients = value;
	}

	/** 
	 * Gets Of MailTips that are requested 
	 **/  
	public int getMailTipsRequested() 
	{ 
	    return mailTipsRequested;
	}
	
	/** 
	 * Sets Of MailTips that are requested 
	 **/  
	public void setMailTipsRequested(int value) 
	{ 
	    mailTipsRequested = value;
	}

}
