package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

/**
 * Information about an attachment of a message on an Exchange server: its id (URI), name and size.
 */
public class ExchangeAttachmentInfo
{
	/** WebDAV property (urn:schemas:httpmail:) holding the attachment's file name. */
	private static final String FILE_NAME_PROPERTY = "attachmentfilename";
	/** WebDAV property (DAV:) holding the attachment's size in bytes. */
	private static final String SIZE_PROPERTY = "getcontentlength";

	/**
	 * Package-private so that tryCreate can fill the fields directly.
	 */
	String id;
	String name;
	int size;

	ExchangeAttachmentInfo()
	{
	}

	/**
	 * Gets the id (URI) of the attachment.
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * Gets the file name of the attachment.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Gets the size of the attachment in bytes.
	 */
	public int getSize()
	{
		return size;
	}

	/**
	 * Builds the attachment information from an entry of a WebDAV search response: the entry's title is the
	 * attachment URI, its fields (local name, value) give the file name and the size.
	 *
	 * @param info the entry
	 * @param result receives the information, or null when the entry holds no attachment
	 * @return whether an attachment was found
	 */
	static boolean tryCreate(RawMessageInfo info, ExchangeAttachmentInfo[] result)
	{
		// Cleared first, so a false return always leaves null in result[0].
		result[0] = null;
		if (info == null || info.getTitle() == null)
		{
			return false;
		}
		ExchangeAttachmentInfo attachment = new ExchangeAttachmentInfo();
		// The title alone makes an attachment. Without matching fields, the name stays null and
		// the size stays 0.
		attachment.id = info.getTitle();
		if (info.getEntries() != null)
		{
			for (ContainerEntry entry : info.getEntries())
			{
				if (entry.getContainer() == null || entry.getContainer().getItems() == null)
				{
					continue;
				}
				for (ContactField field : entry.getContainer().getItems())
				{
					// Fields without a name or a value are skipped.
					if (field.getName() == null || field.getValue() == null)
					{
						continue;
					}
					// Names are compared after normalize with the local names above.
					String property = StringFormatter.normalize(field.getName());
					if (FILE_NAME_PROPERTY.equals(property))
					{
						// The name arrives HTML-encoded and is decoded before it is stored.
						attachment.name = HtmlEncoder.decode(field.getValue());
					}
					else if (SIZE_PROPERTY.equals(property))
					{
						try
						{
							// trim allows whitespace around the number. When the field appears
							// again, the later value wins.
							attachment.size = Integer.parseInt(field.getValue().trim());
						}
						catch (NumberFormatException e)
						{
							// Text that is not a number, or that is outside the int range, gives
							// size 0.
							attachment.size = 0;
						}
					}
				}
			}
		}
		result[0] = attachment;
		return true;
	}
}
