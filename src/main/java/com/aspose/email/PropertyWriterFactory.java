/*
 * Maps a property type code to a writer instance held in a static field and shared by all callers.
 * The string, Unicode string, binary and identifier codes each have a dedicated writer. The eleven
 * fixed-size codes use the base writer, because its header already holds the inline value. The
 * nine fixed multi-value codes share one writer, and each of the three remaining multi-value codes
 * has its own. Unknown codes throw ArgumentOutOfRangeException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyWriterFactory
{
	private static PropertyWriter valueWriter = new PropertyWriter();
	private static UnicodeStringPropertyWriter unicodeStringWriter = new UnicodeStringPropertyWriter();
	private static StringPropertyWriter stringWriter = new StringPropertyWriter();
	private static BinaryPropertyWriter binaryWriter = new BinaryPropertyWriter();
	private static GuidPropertyWriter guidWriter = new GuidPropertyWriter();
	private static MultiFixedPropertyWriter multiFixedWriter = new MultiFixedPropertyWriter();
	private static MultiUnicodeStringPropertyWriter multiUnicodeStringWriter = new MultiUnicodeStringPropertyWriter();
	private static MultiStringPropertyWriter multiStringWriter = new MultiStringPropertyWriter();
	private static MultiBinaryPropertyWriter multiBinaryWriter = new MultiBinaryPropertyWriter();

	public static PropertyWriter getWriter(int propertyType)
	{
		switch (propertyType)
		{
			case 30:
				return stringWriter;
			case 31:
				return unicodeStringWriter;
			case 258:
				return binaryWriter;
			case 72:
				return guidWriter;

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
				return valueWriter;

			case 4098:
			case 4099:
			case 4100:
			case 4101:
			case 4102:
			case 4103:
			case 4168:
			case 4116:
			case 4160:
				return multiFixedWriter;

			case 4126:
				return multiStringWriter;
			case 4127:
				return multiUnicodeStringWriter;
			case 4354:
				return multiBinaryWriter;
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
	}
}
