/*
 * Serializes an attachment's property collection into a memory stream. The stream starts with an
 * 8-byte zero header, followed by one entry per property: a 4-byte little-endian tag, a flags
 * byte, three zero bytes, then the encoded value, padded by 8 minus its length. Properties whose
 * encoded value is null are skipped.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/** 
 <p>Property stream of a MAPI attachment.</p>
*/
public class MapiAttachmentPropertyStream extends MapiPropertyStream
{
	/** 
	 <p>Initializes a new instance of the MapiAttachmentPropertyStream class.</p>
	*/
	public MapiAttachmentPropertyStream()
	{
	}

	MapiAttachmentPropertyStream(MapiPropertyCollection mapiProperties)
	{
		// Keeps a reference to the caller's collection, so later changes to it show up in the
		// content.
		this.properties = mapiProperties;
	}

	@Override
	protected MemoryStream _getContent() 
		{
				MemoryStream mapiStream = new MemoryStream();
		// A new byte array is all zeros, so the header is eight zero bytes.
		byte[] headerBytes = new byte[8];
		mapiStream.write(headerBytes, 0, headerBytes.length);

				for (MapiProperty mapiProperty : (IGenericCollection<MapiProperty>) this.properties.getValues())
				{
						byte[] buffer = getEncodedValue(mapiProperty);

						if (buffer == null)
				{
					continue;
				}

				// For an object property, byte 4 of the encoded value is overwritten: 1 for an
				// embedded Outlook message, 4 for any other object.
				MapiObjectProperty objectProperty = TypeConverter.tryCast(mapiProperty, MapiObjectProperty.class);
						if (objectProperty != null)
				{
						   if (objectProperty.isOutlookMessage())
						   {
							   buffer[4] = 1;
						   }
						   else
						   {
							   buffer[4] = 4;
						   }
				}

						//Write tag
						mapiStream.write(toLittleEndianBytes(mapiProperty.getTag()), 0, 4);

						//Write Reserved1
						if (mapiProperty.isSigned())
						{
						   // The flags byte is 0x06 for signed properties and 0x02 for all others.
						   mapiStream.writeByte((byte)0x06);
						}
						else
				{
					mapiStream.writeByte((byte)0x02);
				}

						//Reserved2
						mapiStream.writeByte((byte)0x00);
						mapiStream.writeByte((byte)0x00);
						mapiStream.writeByte((byte)0x00);

						//Write actual value
						mapiStream.write(buffer, 0, buffer.length);

						ByteArrays.pad(mapiStream, 8 - buffer.length);
				}
				return mapiStream;
		}
}
