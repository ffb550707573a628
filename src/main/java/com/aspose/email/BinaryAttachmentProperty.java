/*
 * Holds an attachment header value either as raw bytes or as a MailboxUrl. setValue routes
 * incoming text by whether an ENCODING parameter exists, getValue renders whichever field is set,
 * and toAttachment builds an Attachment from the byte form only.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayCopier;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.MailboxUrl;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;

class BinaryAttachmentProperty
		extends Header
{
	public byte[] getBytes()
	{
		return bytes;
	}

	public MailboxUrl getStream()
	{
		return stream;
	}

	public BinaryAttachmentProperty()
	{
		super(BINARY_ATTACHMENT);
	}

	public BinaryAttachmentProperty(Context ownerContext, String name)
	{
		super(BINARY_ATTACHMENT, ownerContext);
		setValue(name);
	}

	public BinaryAttachmentProperty(byte bytes[])
	{
		super(BINARY_ATTACHMENT);
		getParameters().add(HeaderValue.QUINARY);
		getParameters().add(NamedToken.KIND_1);
		this.bytes = bytes;
	}

	public BinaryAttachmentProperty(Context ownerContext, byte bytes[])
	{
		super(BINARY_ATTACHMENT, ownerContext);
		this.bytes = bytes;
	}

	public BinaryAttachmentProperty(MailboxUrl url)
	{
		super(BINARY_ATTACHMENT);
		stream = url;
	}

	@Override
	protected void setValue(String property)
	{
		// With an ENCODING parameter the text is decoded into bytes, otherwise it is parsed as a
		// MailboxUrl; a failing parse is ignored and the field keeps its earlier value.
		if (getParameter(HeaderField.ENCODING) != null)
		{
			try
			{
				bytes = IntParser.parseBytes(property);
			}
			catch (IOException throwable)
			{
			}
		}
		else
		{
			try
			{
				stream = new MailboxUrl(property, 0);
			}
			catch (Exception exception1)
			{
			}
		}
	}

	@Override
	protected String getValue()
	{
		// The URL wins if both fields are set; the result is null when neither is set or when
		// formatting the bytes fails.
		if (getStream() != null)
		{
			return stream.toString();
		}

		if (getBytes() != null)
		{
			try
			{
				return IntParser.formatBytes(bytes);
			}
			catch (IOException throwable)
			{
				return null;
			}
		}
		return null;
	}

	Attachment toAttachment()
	{
		// Stays null for a URL-only instance, since only bytes become attachment content.
		Attachment attachment = null;
		if (getBytes() != null)
		{
			byte[] data = new byte[getBytes().length];
			ArrayCopier.copy(Array.boxing(getBytes()), 0, Array.boxing(data), 0, getBytes().length);
			// The name is taken from the first of two parameter lookups that finds a field, else
			// from a decoded default; a charset parameter, when present, selects the
			// three-argument Attachment constructor.
			HeaderField nameField = getParameter(StringDecoder.decode(new byte[]{}));
			if (nameField == null)
			{
				nameField = getParameter(StringDecoder.decode(new byte[]{}));
			}
			String name = nameField != null ? nameField.getValue() : StringDecoder.decode(new byte[]{});
			HeaderField charsetFiled = getParameter(StringDecoder.decode(new byte[]{}));
			if (charsetFiled == null)
			{
				attachment = new Attachment(new com.aspose.email.system.io.MemoryStream(data), name);
			}
			else
			{
				attachment = new Attachment(new com.aspose.email.system.io.MemoryStream(data), name, charsetFiled.getValue());
			}
		}
		return attachment;
	}

	private byte bytes[];
	private MailboxUrl stream;
}
