package com.aspose.email;

class PropertyKeys
{
    public static final String loggerKey = StringDecoder.decodeString(new byte[] { });
    public static final String threadKey = StringDecoder.decodeString(new byte[] { });
    public static final String levelKey = StringDecoder.decodeString(new byte[] { });
    public static final String dateKey = StringDecoder.decodeString(new byte[] { });
    public static final String sourceKey = StringDecoder.decodeString(new byte[] { });
    public static final String categoryKey = StringDecoder.decodeString(new byte[] { });
    public static final String nameKey = StringDecoder.decodeString(new byte[] { });
    public static final String messageKey = StringDecoder.decodeString(new byte[] { });
}
