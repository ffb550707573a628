/*
 * Extends the attachment base type with the file's raw bytes and an optional contact-photo flag.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileAttachmentType", propOrder = {
	"isContactPhoto",
	"content"
})
public class FileAttachmentType extends AttachmentType
{
	@XmlElement(name = "IsContactPhoto")
	protected Boolean isContactPhoto;

	// JAXB writes the byte array as base64 text in the Content element; the setter stores the
	// caller's array reference itself.
	@XmlElement(name = "Content")
	protected byte[] content;

	public Boolean isIsContactPhoto()
	{
		return isContactPhoto;
	}

	// Returns the nullable Boolean, so unboxing an unset flag into boolean throws
	// NullPointerException; check isContactPhotoSpecified first.
	public Boolean isContactPhoto()
	{
		return isIsContactPhoto();
	}

	public void setIsContactPhoto(Boolean value)
	{
		this.isContactPhoto = value;
	}

	public boolean isContactPhotoSpecified()
	{
		return isContactPhoto != null;
	}

	public byte[] getContent()
	{
		return content;
	}

	public void setContent(byte[] value)
	{
		this.content = value;
	}
}
