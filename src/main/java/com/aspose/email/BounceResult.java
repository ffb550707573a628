package com.aspose.email;

/// <summary>
/// Represents a DSN message
/// </summary>
public class BounceResult
{
	private boolean bounced;
	private int action = 0;
	private String reason;
	private String recipient;
	private String status;
	private MailMessage originalMessage;

	/// <summary>
	/// A boolean value indicating whether the current message is a DSN message
	/// </summary>
	public boolean isBounced()
	{
		return this.bounced;
	}
	void setBounced(boolean value)
	{
		this.bounced = value;
	}

	/// <summary>
	/// An exception action code of DSN message
	/// </summary>
	public int getAction()
	{
		return this.action;
	}
	void setAction(int value)
	{
		this.action = value;
	}

	/// <summary>
	/// An exception reason of DSN message
	/// </summary>
	public String getReason()
	{
		return this.reason;
	}
	void setReason(String value)
	{
		this.reason = value;
	}

	/// <summary>
	/// Recipient to whom the message has been bounced
	/// </summary>
	public String getRecipient()
	{
		return this.recipient;
	}
	void setRecipient(String value)
	{
		this.recipient = value;
	}

	/// <summary>
	/// An exception status of DSN message
	/// </summary>
	public String getStatus()
	{
		return this.status;
	}
	void setStatus(String value)
	{
		this.status = value;
	}

	/// <summary>
	/// Original message
	/// </summary>
	public MailMessage getOriginalMessage()
	{
		return this.originalMessage;
	}
	void setOriginalMessage(MailMessage value)
	{
		this.originalMessage = value;
	}

}
