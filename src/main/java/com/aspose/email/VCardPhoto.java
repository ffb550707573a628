package com.aspose.email;

import java.util.Base64;
import java.util.Locale;

/**
 * The PHOTO property of a vCard: the image data (held inline, base64 encoded) or where to find it,
 * and its type as an index into the vCard image types (GIF, CGM, WMF, BMP, MET, PMB, DIB, PICT,
 * TIFF, PS, PDF, JPEG, MPEG, MPEG2, AVI, QTIME); -1 when the type is not given or not known.
 */
class VCardPhoto
{
	private static final String[] PHOTO_TYPES = { "GIF", "CGM", "WMF", "BMP", "MET", "PMB", "DIB", "PICT",
			"TIFF", "PS", "PDF", "JPEG", "MPEG", "MPEG2", "AVI", "QTIME" };

	/** vCard encoding type of base64 values (ENCODING=BASE64 or ENCODING=b). */
	private static final int BASE64_ENCODING = 1;

	private byte[] data;
	private int photoType = -1;
	private int valueLocation = VCardValueLocation.Inline;
	private String location;

	public VCardPhoto()
	{
	}

	/**
	 * Reads the photo from a PHOTO property.
	 */
	public VCardPhoto(VCardProperty property)
	{
		if (property == null)
			throw new AsposeArgumentNullException("property");

		valueLocation = property.getValueLocation();
		String[] parameters = property.getParameters();
		if (parameters != null)
		{
			for (String parameter : parameters)
			{
				// The first parameter that names a known type wins, and later ones are ignored.
				int type = findType(parameter);
				if (type != -1)
				{
					photoType = type;
					break;
				}
			}
		}

		String value = property.getValue();
		// For a URL, CONTENT-ID or URI value, the text is where the image is found and is kept as
		// is; data stays null.
		if (valueLocation != VCardValueLocation.Inline)
		{
			location = value;
		}
		else if (value != null)
		{
			if (property.getEncodingType() == BASE64_ENCODING)
			{
				// The MIME decoder ignores line breaks and other characters outside the base64
				// alphabet, so folded values still decode.
				data = Base64.getMimeDecoder().decode(value);
			}
			else
			{
				String decoded = property.getDecodedValue();
				// Without base64, the decoded text is turned back into bytes with the property's
				// own encoding. No text gives an empty array.
				data = decoded == null ? new byte[0] : property.getEncoding().getBytes(decoded);
			}
		}
	}

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] value)
	{
		data = value;
	}

	public int getPhotoType()
	{
		return photoType;
	}

	public void setPhotoType(int value)
	{
		// -1 is accepted and clears the type; any other value must index PHOTO_TYPES (0 to 15).
		if (value < -1 || value >= PHOTO_TYPES.length)
			throw new AsposeArgumentOutOfRangeException("Unknown vCard photo type: {0}", Integer.valueOf(value));

		photoType = value;
	}

	public int getValueLocation()
	{
		return valueLocation;
	}

	public void setValueLocation(int value)
	{
		valueLocation = value;
	}

	/**
	 * Builds the vCard property that holds the photo, under the given property name.
	 */
	public VCardProperty toVCardProperty(String name)
	{
		VCardProperty property = new VCardProperty();
		property.setName(name);
		property.setValueLocation(valueLocation);
		if (photoType != -1)
			property.setParameters(new String[] { "TYPE=" + PHOTO_TYPES[photoType] });

		// Inline data is always written as base64, whatever encoding it was read with. No data
		// gives an empty value.
		if (valueLocation == VCardValueLocation.Inline)
		{
			property.setEncodingType(BASE64_ENCODING);
			property.setValue(data == null ? "" : Base64.getEncoder().encodeToString(data));
		}
		else
		{
			property.setValue(location);
		}
		return property;
	}

	private static int findType(String parameter)
	{
		if (parameter == null)
			return -1;

		String text = parameter.trim();
		int equals = text.indexOf('=');
		if (equals >= 0)
		{
			// A parameter with a name other than TYPE (as ENCODING=b) names no type.
			if (!text.substring(0, equals).trim().equalsIgnoreCase("TYPE"))
				return -1;
			text = text.substring(equals + 1).trim();
		}
		// vCard 3.0 writes the media subtype, e.g. TYPE=image/jpeg
		int slash = text.indexOf('/');
		// Only what follows the slash is kept, so image/jpeg becomes jpeg.
		if (slash >= 0)
			text = text.substring(slash + 1);
		text = text.toUpperCase(Locale.ROOT);
		// The short forms JPG and TIF map to the names used in PHOTO_TYPES.
		if (text.equals("JPG"))
			text = "JPEG";
		if (text.equals("TIF"))
			text = "TIFF";
		for (int i = 0; i < PHOTO_TYPES.length; i++)
		{
			if (PHOTO_TYPES[i].equals(text))
				return i;
		}
		return -1;
	}
}
