package com.aspose.email;

/**
 * A part of a message object that has properties: the message, an attachment or a recipient.
 */
interface IMessageObjectPropertyContainer
{
	/**
	 * The message, an attachment and a recipient each keep their own properties.
	 */
	MessageObjectPropertiesCollection getProperties();
}
