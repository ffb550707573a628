/*
 * Base property writer. write checks that the mapping, property and context are not null and then
 * emits a 16-byte header; subclasses extend it by storing the payload in mapping substreams. The
 * header holds the 4-byte tag, then the flags byte padded to 4 bytes, then either the value itself
 * for fixed-size types or a 4-byte size, with zeros padding it to 16 bytes. writeValue encodes one
 * fixed-size value and is also used by the multi-value fixed writer.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

/// Basic property writing logic.
class PropertyWriter
{
	/**
	 * Writes property header, then actual data for property.
	 * 
	 * @param mapping The target CFB mapping.
	 * @param stream The stream that receives the property header.
	 * @param property The property to write.
	 * @param parseContext The writing context.
	 */
	public void write(MappingContext mapping, Stream stream, MessageObjectProperty property, ParseContext parseContext)
	{
		// All checks run before anything is written, so a null argument leaves the stream
		// untouched.
		if (mapping == null)
		{
			throw new ArgumentNullException(
					StringDecoder.decode(new byte[] {}));
		}

		if (property == null)
		{
			throw new ArgumentNullException(
					StringDecoder.decode(new byte[] {}));
		}

		if (parseContext == null)
		{
			throw new ArgumentNullException(
					StringDecoder.decode(new byte[] {}));
		}

		writeHeader(stream, property, parseContext);
	}

	/// <summary>
	/// Write property header: property tag, flags and the inline value or data size
	/// </summary>
	protected static void writeHeader(Stream stream, MessageObjectProperty property, ParseContext parseContext)
	{
		// startPos anchors the 16-byte padding computed at the end of this method.
		long startPos = stream.getPosition();

		stream.write(BitConverter.getBytesUInt32(property.getPropertyTag()), 0, 4);
		stream.write(new byte[] { (byte)property.getFlags(), 0, 0, 0 }, 0, 4);

		switch (property.getPropertyType())
		{
			case 2:
			case 3:
			case 13:
			case 4:
			case 5:
			case 11:
			case 20:
			case 7:
			case 10:
			case 6:
			case 64:
				// Fixed-size values are written inline after the tag and flags. A 2-byte short
				// leaves 6 bytes for the padding loop to fill.
				writeValue(stream, property.getValue(), property.getPropertyType());
				break;
			case 72:
				// Identifiers live in a substream, so the header records only their size, 16.
				stream.write(BitConverter.getBytesInt32(16), 0, 4);
				break;
			case 258:
				stream.write(BitConverter.getBytesInt32(property.toBinary().length), 0, 4);
				break;

			case 30:
				{
					TextEncoding encoding = parseContext.getEncoding();

					if (encoding == null) encoding = EncodingUtils.getDefaultEncoding();

					// The recorded size is one byte more than the encoded text: a 4-byte string
					// records 5. When the context has no encoding, the default encoding is used.
					stream.write(BitConverter.getBytesInt32(
							encoding.getByteCount(property.toStringRepresentation()) + 1),
							0, 4);
				}
				break;

			case 31:
				// Unicode sizes count two bytes more than the encoded text: 6 encoded bytes record
				// 8.
				stream.write(BitConverter.getBytesInt32(
						TextEncoding.getUnicode().getByteCount(property.toStringRepresentation()) + 2),
						0, 4);
				break;
			case 4098:
			case 4099:
			case 4100:
			case 4101:
			case 4102:
			case 4103:
			case 4168:
			case 4116:
			case 4160:
			case 4126:
			case 4127:
			case 4354:
				// Multi-value headers record the item count times the type's size: 3 items with a
				// size of 4 record 12.
				stream.write(
						BitConverter.getBytesInt32(
								property.toList().size() * PropertyTypes.sizeOf(property.getPropertyType())),
						0, 4);
				break;

			default:
				throw new ArgumentOutOfRangeException(
						StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
		}

		// Pads with zeros up to 16 bytes past startPos. Measuring against getLength requires the
		// header to be written at the stream's end. A 4-byte size after 8 bytes of tag and flags
		// leaves 4 zero bytes.
		int zerosLen = (int)(startPos + 16 - stream.getLength());
		for (int i = 0; i < zerosLen; i++)
		{
			stream.writeByte((byte)0x00);
		}
	}

	/**
	 * Writes fixed-size value to specified Stream.
	 * 
	 * @param ms The target Stream.
	 * @param obj The value to encode.
	 * @param propertyType The type of the value.
	 */
	protected static void writeValue(Stream ms, Object obj, int propertyType)
	{
		// Each case writes the width of its type: 1 byte for code 11; 2 for code 2; 4 for codes 3,
		// 10 and 4; 8 for codes 20, 6, 5, 7, 64 and 13; 16 for identifiers. Code 7 stores an OLE
		// automation date double and code 64 a UTC file time. Each cast must match the boxed
		// value's class, or a ClassCastException is thrown.
		switch (propertyType)
		{
			case 11:
				ms.writeByte(Convert.toByte(obj));
				break;

			case 2:
				ms.write(BitConverter.getBytesInt16((Short)obj), 0, 2);
				break;

			case 3:
			case 10:
				ms.write(BitConverter.getBytesInt32((Integer)obj), 0, 4);
				break;

			case 20:
			case 6:
				ms.write(BitConverter.getBytesInt64((Long)obj), 0, 8);
				break;

			case 4:
				ms.write(BitConverter.getBytesSingle((Float)obj), 0, 4);
				break;

			case 5:
				ms.write(BitConverter.getBytesDouble((Double)obj), 0, 8);
				break;

			case 7:
				ms.write(BitConverter.getBytesDouble(((DateTime)obj).Clone().toOADate()), 0, 8);
				break;

			case 64:
				ms.write(BitConverter.getBytesInt64(((DateTime)obj).Clone().toFileTimeUtc()), 0, 8);
				break;

			case 72:
				ms.write(((GuidGenerator)obj).toByteArray(), 0, 16);
				break;

			case 13:
				ms.write(BitConverter.getBytesInt64((Long)obj), 0, 8);
				break;

			default:
				throw new ArgumentOutOfRangeException(
						StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
		}
	}
}
