package com.aspose.email;

/**
 * A recipient of a message object.
 */
class MessageObjectRecipientEntity implements IMessageObjectPropertyContainer
{
	private final MessageObjectPropertiesCollection properties;

	MessageObjectRecipientEntity(MessageObjectPropertiesCollection properties)
	{
		this.properties = properties;
	}

	@Override
	public MessageObjectPropertiesCollection getProperties()
	{
		return properties;
	}
}
