package com.aspose.email;

/**
 * An attachment of a message object: its properties and, for an attached message, that message;
 * for an attachment kept in its own storage (attach method 6), the streams of that storage.
 */
class MessageObjectAttachmentEntity implements IMessageObjectPropertyContainer
{
	private final MessageObjectPropertiesCollection properties;
	private MessageObject embeddedMessage;
	private CustomAttachmentStorage customAttachmentStorageData;

	MessageObjectAttachmentEntity(MessageObjectPropertiesCollection properties)
	{
		this.properties = properties;
	}

	@Override
	public MessageObjectPropertiesCollection getProperties()
	{
		return properties;
	}

	MessageObject getEmbeddedMessage()
	{
		return embeddedMessage;
	}

	void setEmbeddedMessage(MessageObject value)
	{
		embeddedMessage = value;
	}

	CustomAttachmentStorage getCustomAttachmentStorageData()
	{
		return customAttachmentStorageData;
	}

	void setCustomAttachmentStorageData(CustomAttachmentStorage value)
	{
		customAttachmentStorageData = value;
	}
}
