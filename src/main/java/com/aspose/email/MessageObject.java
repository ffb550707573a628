package com.aspose.email;

/**
 * A message as the MSG reader and writer see it: its properties, recipients and attachments.
 */
class MessageObject implements IMessageObjectPropertyContainer
{
	private static final long INTERNET_CODEPAGE_TAG = 0x3FDE0003L;
	private static final long MESSAGE_CODEPAGE_TAG = 0x3FFD0003L;

	private final MessageObjectPropertiesCollection properties;
	private final MessageObjectRecipientsCollection recipients;
	private final MessageObjectAttachmentsCollection attachments;

	MessageObject(MessageObjectPropertiesCollection properties, MessageObjectRecipientsCollection recipients,
			MessageObjectAttachmentsCollection attachments)
	{
		this.properties = properties;
		this.recipients = recipients;
		this.attachments = attachments;
	}

	@Override
	public MessageObjectPropertiesCollection getProperties()
	{
		return properties;
	}

	MessageObjectRecipientsCollection getRecipients()
	{
		return recipients;
	}

	MessageObjectAttachmentsCollection getAttachments()
	{
		return attachments;
	}

	/**
	 * The code page of the 8-bit strings: PidTagInternetCodepage, else PidTagMessageCodepage, else
	 * the system's default code page.
	 */
	int getCodepage()
	{
		MessageObjectProperty property = properties.tryGetValue(INTERNET_CODEPAGE_TAG);
		if (property == null)
		{
			property = properties.tryGetValue(MESSAGE_CODEPAGE_TAG);
		}
		if (property != null && property.getValue() instanceof Number)
		{
			return property.toInt();
		}
		return EncodingUtils.getCodePage(EncodingUtils.getDefaultEncoding());
	}
}
