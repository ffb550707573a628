/*
 * Reads one stored attachment's property entries into a new MapiAttachment and adds it to the
 * parent container. processEntries hands each child entry to a node made by the attachment, lets
 * dispatchNode claim it or falls back to the node's generic writeProperty, and then applyFileNames
 * derives file name, short file name and extension properties for attachments whose object data is
 * an Outlook message. buildFileName produces the upper-case short form of a name.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;

/** 
 Store the attachment properties (which hold the content)
*/
class MapiAttachmentNode extends PropertyStreamLoader
{
	public MapiAttachmentNode()
	{
	}

	/**
	 * Does nothing unless the attachment has object data that is an Outlook message.
	 */
	static void applyFileNames(MapiAttachment attachment)
	{
		if (attachment.getObjectData() == null)
		{
			return;
		}

		if (attachment.getObjectData().isOutlookMessage())
		{
			String defaultExt = StringDecoder.decode( new byte[] {});
			// The long name is looked up under tag 3604510 first, then 3604511; falling back to
			// the second switches to the Unicode encoding and to the alternate output tags, each
			// one greater than its primary counterpart.
			MapiProperty pgLongName = TypeConverter.safeCast(attachment.getObjectData().getProperties().get_Item(3604510l), MapiProperty.class);
			int isAlt = 0;
			if (pgLongName == null)
			{
				pgLongName = TypeConverter.safeCast(attachment.getObjectData().getProperties().get_Item(3604511l), MapiProperty.class);
				isAlt = 1;
			}
			TextEncoding nameEnc = TextEncoding.getAscii();

			// prepare property tags
			long tagFileName = 923205662l;
			long tagFileNameShort = 923009054l;
			long tagExtension = 922943518l;

			if (isAlt != 0)
			{
				nameEnc = TextEncoding.getUnicode();
				tagFileName = 923205663l; 
				tagFileNameShort = 923009055l;
				tagExtension = 922943519l;
			}

			if (pgLongName != null && StringFormatter.isNullOrEmpty(pgLongName.getString()) == false)
			{
				// A code page from the object data is used only when none was cached, so a nonzero
				// code page set from the container in processEntries takes precedence.
				if (attachment.getObjectData().getProperties().containsKey(1071513603l) && attachment.cachedCodePage == 0)
				{
					attachment.cachedCodePage = attachment.getObjectData().getProperties().get_Item(1071513603l).getInt32();
				}

				// The trimmed name has one decoded substring removed and the characters / * ? " <
				// > | turned into spaces.
				String fileName = StringFormatter.replace(StringFormatter.replace(StringFormatter.replace(StringFormatter.replace(StringFormatter.replace(StringFormatter.replace(StringFormatter.replace(StringFormatter.replace(StringFormatter.trim(pgLongName.getString(attachment.cachedCodePage)),
						StringDecoder.decode( new byte[] {}), StringFormatter.EMPTY), '/', ' '), '*', ' '), '?', ' '), '\"', ' '), '<', ' '), '>', ' '), '|', ' ');

				String fileNameExt = StringFormatter.format( StringDecoder.decode( new byte[] {}), new Object[]{ fileName, defaultExt });
				String fileNameExtShort = buildFileName(fileName, defaultExt);

				// set FileNameShort property when it doesn't already exist
				if (attachment.getProperties().containsKey(tagFileNameShort) == false)
				{
					attachment.setProperty(new MapiProperty(tagFileNameShort, nameEnc.getBytes(fileNameExtShort)));
				}

				// File name and extension are always overwritten, unlike the short name.
				attachment.setProperty(new MapiProperty(tagFileName, nameEnc.getBytes(fileNameExt)));
				attachment.setProperty(new MapiProperty(tagExtension, nameEnc.getBytes(defaultExt)));
			}
			else
			{
				isAlt = (isAlt != 0) ? 1 : 0;

				{
					// Without a usable long name the extension is still set, and the file names
					// are built only if the attachment has property 805371934 plus isAlt and its
					// string is not null.
					attachment.setProperty(new MapiProperty(tagExtension, nameEnc.getBytes(defaultExt)));
					if (attachment.getProperties().containsKey((long)(805371934 + isAlt)))
					{
						String fileName = attachment.getProperties().get_Item((long)(805371934 + isAlt)).getString();

						String fileNameExt = StringFormatter.format( StringDecoder.decode( new byte[] {}), new Object[]{ fileName, defaultExt });
						if (fileName != null)
						{
							String fileNameExtShort = buildFileName(fileName, defaultExt);
							attachment.setProperty(new MapiProperty(tagFileName, nameEnc.getBytes(fileNameExt)));
							// set the property only when it doesn't already exist
							if (attachment.getProperties().containsKey(tagFileNameShort) == false)
							{
								attachment.setProperty(new MapiProperty(tagFileNameShort, nameEnc.getBytes(fileNameExtShort)));
							}
						}
					}
				}
			}
		}
	}

	@Override protected void processEntries(MapiMessageContext container, PropertyEntry currentEntry, PropertyEntryList list, MappingContext ctx)
	{
		// An empty or missing entry list produces no attachment at all.
		if (list == null || list.size() <= 0)
		{
			return;
		}

		MapiAttachment attachment = new MapiAttachment();
		// The container's code page is cached first so applyFileNames decodes the long name with
		// it.
		attachment.cachedCodePage = ((MapiPropertyContainer) container).getCodePage();

		for (PropertyEntry childEntry : (Iterable<PropertyEntry>) list)
		{
			MapiNode subnode = attachment.createMapiNode(childEntry.getName());
			// Loader subnodes share this node's properties map, so what they load lands in the
			// same collection.
			if (TypeConverter.isInstance(subnode,PropertyStreamLoader.class))
			{
				(TypeConverter.safeCast(subnode,PropertyStreamLoader.class)).properties = properties;
			}
			if (dispatchNode(subnode, attachment,childEntry, ctx) == true)
			{
				continue;
			}

			// by default, process generically
			subnode.writeProperty(attachment, childEntry, ctx);
		}

		// common method to apply FileNameShort, FileName, Extension properties
		applyFileNames(attachment);

		// An attachment that ended up with no properties is not added to the container.
		if ((long)attachment.getProperties().size() > 0)
		{
			container.setProperty(attachment, MapiProperty.SIGNED_VALUE, getPropertyId());
		}
	}

	@Override public MapiNode newInstance()
	{
		return new MapiAttachmentNode();
	}

	@Override public long getPropertyId()
	{
		return 9223372036854774805l;
	}

	/**
	 * Builds an upper-case short form of a name with the extension appended.
	 */
	private static String buildFileName(String fileName, String extension)
	{
		String fileNameBuffer = StringFormatter.EMPTY;
		StringAccumulator sbFileName = new StringAccumulator();

		// Chars above 127 become 'X', e.g. 'résumé' becomes 'RXSUMX' after the upper-casing below.
		for (int i = 0; i < fileName.length(); i++)
		{
			if (fileName.charAt(i) > 127)
			{
				sbFileName.append('X');
			}
			else
			{
				sbFileName.append(fileName.charAt(i));
			}
		}

		extension = StringFormatter.toUpperCase(extension);
		fileName = StringFormatter.toUpperCase(sbFileName.toString());
		// cut extension to 4 chars
		if (extension.length() > 4)
		{
			extension = StringFormatter.substring(extension,  0, 4);
		}
		fileName = StringFormatter.replace(fileName,  StringDecoder.decode( new byte[] {}),  StringFormatter.EMPTY);
		fileName = StringFormatter.replace(fileName,  StringDecoder.decode( new byte[] {}),  StringFormatter.EMPTY);
		fileName = StringFormatter.replace(fileName,  StringDecoder.decode( new byte[] {}),  StringFormatter.EMPTY);
		fileName = StringFormatter.replace(fileName,  StringDecoder.decode( new byte[] {}),  StringFormatter.EMPTY);
		fileName = StringFormatter.replace(fileName,  StringDecoder.decode( new byte[] {}),  StringFormatter.EMPTY);
		fileName = StringFormatter.replace(fileName,  StringDecoder.decode( new byte[] {}),  StringFormatter.EMPTY);
		fileName = StringFormatter.replace(fileName,  StringDecoder.decode( new byte[] {}),  StringFormatter.EMPTY);
		fileName = StringFormatter.replace(fileName,  StringDecoder.decode( new byte[] {}),  StringFormatter.EMPTY);
		fileName = StringFormatter.replace(fileName,  StringDecoder.decode( new byte[] {}),  StringDecoder.decode( new byte[] {}));
											   
		// A name that the removals emptied yields StringFormatter.EMPTY with no extension.
		if(StringFormatter.areEqual(fileName,  fileNameBuffer))
		{
			return  fileNameBuffer;
		}
		else if (fileName.length() <= 8)
		{
			return StringFormatter.concat( new String[] { fileName, extension });
		}
		else
		{
			return StringFormatter.concat( new String[] { StringFormatter.substring(fileName,  0, 6),  StringDecoder.decode( new byte[] {}), extension });
		}
	}
}///end class
