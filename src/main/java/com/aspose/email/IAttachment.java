package com.aspose.email;

/**
 * An attachment of a message, known by its name.
 */
public interface IAttachment
{
	/**
	 * The name the attachment is known by.
	 */
	String getName();

	void setName(String value);
}
