package com.aspose.email;

/// Specifies the image format of a contact photo.
public final class MapiContactPhotoImageFormat  extends com.aspose.email.system.Enum
{
	static
	{
        register(new SimpleEnum(MapiContactPhotoImageFormat.class, Integer.class) {{
            addConstant(StringDecoder.decodeString(new byte[]{}), -1L);
            addConstant(StringDecoder.decodeString(new byte[]{}), 0L);
            addConstant(StringDecoder.decodeString(new byte[]{}), 1L);
            addConstant(StringDecoder.decodeString(new byte[]{}), 2L);
            addConstant(StringDecoder.decodeString(new byte[]{}), 3L);
            addConstant(StringDecoder.decodeString(new byte[]{}), 4L);
        }
}
);
        
    }
	
    private MapiContactPhotoImageFormat() {  }

    public static final int Undefined = -1;

    /// The image is in JPEG format.
    public static final int Jpeg = 0;

    /// The image is in GIF format.
    public static final int Gif = 1;

    /// The image is in WMF format.
    public static final int Wmf = 2;

    /// The image is in BMP format.
    public static final int Bmp = 3;

    /// The image is in TIFF format.
    public static final int Tiff = 4;
}
