package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringCollection;

/** 
 Represents the list of actions that a rule will perform.
*/
public final class RuleActions
{
	/** 
	 Adds the specified categories to items that match the specified restriction.
	*/
	private StringCollection private_AssignCategories = new StringCollection();

	public StringCollection getAssignCategories()
	{
		return private_AssignCategories;
	}

	public void setAssignCategories(StringCollection value)
	{
		private_AssignCategories = value;
	}

	/** 
	 Copies messages that match the specified restriction to the specified folder.
	*/
	private String private_CopyToFolder;

	public String getCopyToFolder()
	{
		return private_CopyToFolder;
	}

	public void setCopyToFolder(String value)
	{
		private_CopyToFolder = value;
	}

	/** 
	 Deletes messages that match the specified restriction. Gets or sets the flag indicating whether the matching messages will be deleted during the rule processing.
	*/
	private boolean private_Delete;

	public boolean getDelete()
	{
		return private_Delete;
	}

	public void setDelete(boolean value)
	{
		private_Delete = value;
	}

	/** 
	 List of recipients, where the messages that match the criteria will be forwarded as an attchments. Gets or sets the list of mail addresses where the messages will be forwarded as attachments.
	*/
	private MailAddressCollection private_ForwardAsAttachmentToRecipients = new MailAddressCollection();

	public MailAddressCollection getForwardAsAttachmentToRecipients()
	{
		return private_ForwardAsAttachmentToRecipients;
	}

	public void setForwardAsAttachmentToRecipients(MailAddressCollection value)
	{
		private_ForwardAsAttachmentToRecipients = value;
	}

	/** 
	 List of recipients, where the messages that match the criteria will be forwarded. Gets or sets the list of mail addresses where the messages will be forwarded.
	*/
	private MailAddressCollection private_ForwardToRecipients = new MailAddressCollection();

	public MailAddressCollection getForwardToRecipients()
	{
		return private_ForwardToRecipients;
	}

	public void setForwardToRecipients(MailAddressCollection value)
	{
		private_ForwardToRecipients = value;
	}

	/** 
	 Importance to mark messages that match the specified restriction with. Defaults to -1.
	*/
	private int markImportance = -1;

	public int getMarkImportance()
	{
		return this.markImportance;
	}

	public void setMarkImportance(int value)
	{
		this.markImportance = value;
	}

	/** 
	 Marks messages that match the specified restriction as read.
	*/
	private boolean private_MarkAsRead;

	public boolean getMarkAsRead()
	{
		return private_MarkAsRead;
	}

	public void setMarkAsRead(boolean value)
	{
		private_MarkAsRead = value;
	}

	/** 
	 Moves messages that match the specified restriction to the specified folder.
	*/
	private String private_MoveToFolder;

	public String getMoveToFolder()
	{
		return private_MoveToFolder;
	}

	public void setMoveToFolder(String value)
	{
		private_MoveToFolder = value;
	}

	/** 
	 Permanently deletes messages that match the specified restriction.
	*/
	private boolean private_PermanentDelete;

	public boolean getPermanentDelete()
	{
		return private_PermanentDelete;
	}

	public void setPermanentDelete(boolean value)
	{
		private_PermanentDelete = value;
	}

	/** 
	 List of recipients, where the messages that match the criteria will be redirected.
	*/
	private MailAddressCollection private_RedirectToRecipients = new MailAddressCollection();

	public MailAddressCollection getRedirectToRecipients()
	{
		return private_RedirectToRecipients;
	}

	public void setRedirectToRecipients(MailAddressCollection value)
	{
		private_RedirectToRecipients = value;
	}

	/** 
	 Gets or sets the recipients that this rule will send a copy of the message and a user-defined message to via a short message service.
	*/
	private MailAddressCollection private_SendSMSAlertToRecipients = new MailAddressCollection();

	public MailAddressCollection getSendSMSAlertToRecipients()
	{
		return private_SendSMSAlertToRecipients;
	}

	public void setSendSMSAlertToRecipients(MailAddressCollection value)
	{
		private_SendSMSAlertToRecipients = value;
	}

	/** 
	 Sends a built-in response message back to the sender.
	*/
	private String private_ServerReplyWithMessage;

	public String getServerReplyWithMessage()
	{
		return private_ServerReplyWithMessage;
	}

	public void setServerReplyWithMessage(String value)
	{
		private_ServerReplyWithMessage = value;
	}

	/** 
	 Stops processing the rules on the message if the match for this rule is successful.
	*/
	private boolean private_StopProcessingRules;

	public boolean getStopProcessingRules()
	{
		return private_StopProcessingRules;
	}

	public void setStopProcessingRules(boolean value)
	{
		private_StopProcessingRules = value;
	}

	public RuleActions()
	{
	}
}
