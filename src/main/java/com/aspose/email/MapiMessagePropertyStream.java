package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/**
 * <p>Property stream of a MAPI message ([MS-OXMSG] 2.4.1.1): a 32-byte header with the next
 * recipient and attachment ids and the recipient and attachment counts, then a 16-byte entry per
 * property.</p>
 */
public class MapiMessagePropertyStream extends MapiPropertyStream
{
	private final MapiMessageItemBase message;

	/**
	 * <p>Initializes a new instance of the MapiMessagePropertyStream class.</p>
	 */
	public MapiMessagePropertyStream()
	{
		this.message = null;
	}

	MapiMessagePropertyStream(MapiMessageItemBase message)
	{
		this.message = message;
		this.properties = message.getProperties();
	}

	MapiMessagePropertyStream(MapiPropertyCollection mapiProperties)
	{
		this.message = null;
		this.properties = mapiProperties;
	}

	@Override
	protected MemoryStream _getContent()
	{
		// Without a message, whether from the public constructor or the collection constructor,
		// both counts are 0.
		int recipients = message == null ? 0 : message.getRecipients().size();
		int attachments = message == null ? 0 : message.getAttachments().size();
		return createContent(recipients, attachments);
	}

	MemoryStream createContent(int recipientCount, int attachmentCount)
	{
		MemoryStream mapiStream = new MemoryStream();
		// Reserved
		mapiStream.write(new byte[8], 0, 8);
		// Next recipient id, next attachment id, recipient count, attachment count
		mapiStream.write(toLittleEndianBytes(recipientCount), 0, 4);
		mapiStream.write(toLittleEndianBytes(attachmentCount), 0, 4);
		mapiStream.write(toLittleEndianBytes(recipientCount), 0, 4);
		mapiStream.write(toLittleEndianBytes(attachmentCount), 0, 4);
		// Reserved
		mapiStream.write(new byte[8], 0, 8);

		for (MapiProperty mapiProperty : (IGenericCollection<MapiProperty>) this.properties.getValues())
		{
			byte[] buffer = getEncodedValue(mapiProperty);
			// A property with no encoded value is left out of the stream entirely.
			if (buffer == null)
			{
				continue;
			}

			MapiObjectProperty objectProperty = TypeConverter.tryCast(mapiProperty, MapiObjectProperty.class);
			if (objectProperty != null)
			{
				// Byte 4 of an object value is 1 for an embedded message and 4 otherwise.
				buffer[4] = (byte) (objectProperty.isOutlookMessage() ? 1 : 4);
			}

			// Tag
			mapiStream.write(toLittleEndianBytes(mapiProperty.getTag()), 0, 4);
			// Flags
			mapiStream.writeByte(mapiProperty.isSigned() ? (byte) 0x06 : (byte) 0x02);
			// The flags byte is 0x06 for a signed property and 0x02 otherwise. These three bytes
			// stay zero and complete the 4-byte field.
			mapiStream.writeByte((byte) 0x00);
			mapiStream.writeByte((byte) 0x00);
			mapiStream.writeByte((byte) 0x00);
			// Value
			mapiStream.write(buffer, 0, buffer.length);
			// Pads the value to 8 bytes so each entry is 16 bytes. A 4-byte value gets 4 zero
			// bytes.
			ByteArrays.pad(mapiStream, 8 - buffer.length);
		}
		return mapiStream;
	}
}
