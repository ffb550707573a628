/*
 * Represents a contact photo as image bytes plus a MapiContactPhotoImageFormat code, and converts
 * it to and from a MapiMessage attachment and a vCard photo item. fromMessage looks for the
 * flagged attachment that saveToMessage creates, and the two vCard methods rely on fromVCardType
 * and toVCardType, which are inverses for the five known formats. fromExtension and toMimeType map
 * file extensions and MIME types onto the same format codes, with -1 (Undefined) for anything
 * unknown.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

/// <summary>
/// Provides photo attachment for a contact.
/// </summary>
public final class MapiContactPhoto extends ContactPhoto
{
	public MapiContactPhoto(byte[] data, int photoImageFormat)
	{
		super(data, photoImageFormat);
	}
	
	/**
	 * Returns a photo only when the message's named property 32789 is true and an attachment
	 * carries the photo flag and the expected display name and extension; otherwise returns null.
	 */
	static MapiContactPhoto fromMessage(MapiMessage msg)
	{
		long contactPhotoTag = msg.getNamedPropertyTag(32789);
		
		if (msg.getNamedProperties().containsKey(contactPhotoTag) &&
                msg.getNamedProperties().get_Item(contactPhotoTag).getBoolean() == true)
        {
            for (final MapiAttachment att : msg.getAttachments())
            {
                // The first attachment whose boolean 0x7FFF000B flag is true and whose name and
                // extension both match is taken, and any later ones are ignored.
                if (att.getProperties().containsKey(0x7FFF000BL) &&
                	att.getProperties().get_Item(0x7FFF000BL).getBoolean() == true
                	&& StringDecoder.decodeString(new byte[]{})
                			.equals(att.getDisplayName())
                	&& StringDecoder.decodeString(new byte[]{})
                			.equals(att.getExtension()))
                {
                    // The attachment bytes are deep-cloned so the photo never shares its array
                    // with the attachment. The format is always Jpeg, whatever the bytes contain.
                    return new MapiContactPhoto(TypeConverter.cast(Array.boxing(att.getBinaryData()).deepClone(), byte[].class),
                    		MapiContactPhotoImageFormat.Jpeg);
                }
            }
        }
        
        return null;
	}
	
	static MapiContactPhoto fromVCardPhoto(VCardPhoto p)
	{
        // A null photo throws, while a photo whose data is not held inline returns null.
        if (p == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        // Only value location 0, data held in the item itself, can be turned into a photo; any
        // other location yields null.
        if (p.getValueLocation() != 0)
            return null;

        final byte[] buf = p.getData().clone();
        int pt = fromVCardType(p.getPhotoType());
        // When the vCard type has no matching format, the format is detected from the image bytes
        // instead.
        if (pt == -1)
        {
        	pt = MapiPropertyWriter2.detectFormatCode(buf);
        }

        return new MapiContactPhoto(buf, pt);
    }
	
	void saveToMessage(MapiMessage msg)
	{
        // Marks the message as having a contact photo by writing named property 32789 as type 11,
        // the boolean type, with an 8-byte encoding of 1. This is the flag fromMessage checks.
        msg.setLidProperty(11, 
             BitConverter.getBytesInt64(1),
             32789L,
             new GuidGenerator(attachmentName));
        
        msg.setProperty(MapiProperty.createMapiPropertyFromLong(0x0E1B000BL, 1));
        msg.setMessageFlags(msg.getFlags() | 0x10L);

        // The attachment gets a deep copy of the photo bytes, and its index is the current
        // attachment count, so it goes after every existing attachment.
        MapiAttachment att = new MapiAttachment(
            StringDecoder.decodeString(new byte[]{}), 
        		(byte[]) Array.unboxing(Array.boxing(getData()).deepClone()), msg.getAttachments().size(), 
        		1, false, msg.cachedCodePage);

        // This flag is what fromMessage looks for, and it must be set before the size below so
        // that the size counts it.
        att.setProperty(MapiProperty.createMapiPropertyFromLong(0x7FFF000BL, 1L));
        // The size is taken after the flag property is added and is increased by 4. For example a
        // property size of 120 gives 124.
        att.setProperty(MapiProperty.createMapiPropertyFromLong(0x0E200003L, att.getPropertiesSize() + 4));

        msg.getAttachments().addMapiAttachment(att);
	}
	
	void writeVCardItem(VCardPropertyCollection headerCollection)
    {
        final VCardPhoto p = new VCardPhoto();

        // An Undefined or unknown format makes toVCardType throw NotSupportedException, so this
        // call fails before any item is added.
        p.setPhotoType(toVCardType(getPhotoImageFormat()));
        p.setValueLocation(0);
        p.setData((byte[]) Array.unboxing(Array.boxing(getData()).deepClone()));

        headerCollection.addItem(p.toVCardProperty(StringDecoder.decodeString(new byte[]{})));
    }
	
    static int fromExtension(String ext)
    {
        if (StringExtensions.isNullOrWhiteSpace(ext))
            return -1;

        // The lower-cased extension is looked up in extensionTable, and the table index maps to a
        // format: 0 Bmp, 1 Gif, 2 Jpeg, 3 Tiff, 4 Wmf. A blank or unknown extension gives -1.
        int ndx = extensionTable.indexOf(StringExtensions.toLower(ext));

        switch (ndx)
        {
            case 1:
                return 1;
            case 2:
                return 0;
            case 3:
                return 4;
            case 4:
                return 2;
            case 0:
                return 3;
            default:
                return -1;
        }            
    }
    
    /*package*/ static String toMimeType(int imageFormat) {
		switch (imageFormat)
        {
            case MapiContactPhotoImageFormat.Jpeg:
                return MediaTypeNames.Image.JPEG;
            case MapiContactPhotoImageFormat.Gif:
                return MediaTypeNames.Image.GIF;
            case MapiContactPhotoImageFormat.Wmf:
                return MediaTypeNames.Image.WMF;
            case MapiContactPhotoImageFormat.Bmp:
                return MediaTypeNames.Image.BMP;
            case MapiContactPhotoImageFormat.Tiff:
                return MediaTypeNames.Image.TIFF;
            case MapiContactPhotoImageFormat.Undefined:
        	// Undefined and any code outside the five known formats map to the generic binary MIME
        	// type.
        	default:
                return MediaTypeNames.Application.OCTET;
        }
	}
    
    static int fromVCardType(int photoImageType) {
    	 // Converts a vCard photo type number to a format code: 3 Bmp, 0 Gif, 8 Tiff, 11 Jpeg, 2
    	 // Wmf, and -1 for anything else, which fromVCardPhoto treats as a cue to detect the
    	 // format.
    	 switch (photoImageType)
    	 	{
             case 3:
                 return 3;
             case 0:
                 return 1;
             case 8:
                 return 4;
             case 11:
                 return 0;
             case 2:
                 return 2;
         	default:
                return -1;
         }
	}
    
    static int toVCardType(int photoImageType) {
    	 // Inverse of fromVCardType for the five known formats, so for example Jpeg gives 11 and
    	 // 11 gives Jpeg again. Any other code, including Undefined, throws instead of returning a
    	 // default.
    	 switch (photoImageType)
          {
              case MapiContactPhotoImageFormat.Bmp:
                  return 3;
              case MapiContactPhotoImageFormat.Gif:
                  return 0;
              case MapiContactPhotoImageFormat.Jpeg:
                  return 11;
              case MapiContactPhotoImageFormat.Tiff:
                  return 8;
              case MapiContactPhotoImageFormat.Wmf:
                  return 2;
              default:
                  throw new NotSupportedException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}),
                		  new Object[]{EnumExtensions.toString(MapiContactPhotoImageFormat.class, photoImageType)}));
         }
	}
    
	private final static String attachmentName = StringDecoder.decodeString(new byte[]{});
	
    /**
     * Five extension names whose positions 0 to 4 drive the switch in fromExtension.
     */
    private static final NameIndexMap extensionTable = new NameIndexMap(
        StringDecoder.decodeString(new byte[]{}),
        StringDecoder.decodeString(new byte[]{}),
        StringDecoder.decodeString(new byte[]{}),
        StringDecoder.decodeString(new byte[]{}),
        StringDecoder.decodeString(new byte[]{}));
}
