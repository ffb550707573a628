/*
 * Serializes a property collection into a byte stream: an 8-byte zero header, then one
 * fixed-layout entry for each property that has an encoded value.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

public class MapiRecipientPropertyStream extends MapiPropertyStream {
	MapiRecipientPropertyStream(MapiPropertyCollection mapiProperties) {
		properties = mapiProperties;
	}

	@Override
	protected MemoryStream _getContent() {
		MemoryStream stream = new MemoryStream();

		stream.write(new byte[8], 0, 8);
		for (MapiProperty cProp : (IGenericCollection<MapiProperty>) properties.getValues()) {
			byte[] data = getEncodedValue(cProp);
			// Properties without an encoded value are left out entirely, header and all.
			if (data == null) {
				continue;
			}

			stream.write(toLittleEndianBytes(cProp.getTag()), 0, 4);

			// write flags
			if (cProp.isSigned()) {
				stream.writeByte((byte) 0x06);
			}
			else {
				stream.writeByte((byte) 0x02);
			}

			// there should be 3 zero metadata bytes
			stream.writeByte((byte) 0x00);
			stream.writeByte((byte) 0x00);
			stream.writeByte((byte) 0x00);

			// The value is followed by padding of 8 minus its length, so a 4-byte value gets 4
			// padding bytes and the entry is 16 bytes: tag, flags, three zeros and eight value
			// bytes.
			stream.write(data, 0, data.length);
			// pad the value to 8 bytes
			ByteArrays.pad(stream, 8 - data.length);

		}
		return stream;
	}
}
