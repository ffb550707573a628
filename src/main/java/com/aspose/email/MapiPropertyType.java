package com.aspose.email;

/**
 * 
 * Specifies the data type of the MAPI property.
 *
 */

public final class MapiPropertyType extends com.aspose.email.system.Enum
{
    private MapiPropertyType()
    {
    };
    
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiPropertyType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 10L);
                addConstant(StringDecoder.decode(new byte[]{}), 11L);
                addConstant(StringDecoder.decode(new byte[]{}), 13L);
                addConstant(StringDecoder.decode(new byte[]{}), 20L);
                addConstant(StringDecoder.decode(new byte[]{}), 30L);
                addConstant(StringDecoder.decode(new byte[]{}), 31L);
                addConstant(StringDecoder.decode(new byte[]{}), 64L);
                addConstant(StringDecoder.decode(new byte[]{}), 72L);
                addConstant(StringDecoder.decode(new byte[]{}), 253L);
                addConstant(StringDecoder.decode(new byte[]{}), 254L);
                addConstant(StringDecoder.decode(new byte[]{}), 258L);
                addConstant(StringDecoder.decode(new byte[]{}), 4096L);
                addConstant(StringDecoder.decode(new byte[]{}), 4126L);
                addConstant(StringDecoder.decode(new byte[]{}), 4127L);
                addConstant(StringDecoder.decode(new byte[]{}), 4354L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 4100L);
                addConstant(StringDecoder.decode(new byte[]{}), 4101L);
                addConstant(StringDecoder.decode(new byte[]{}), 4102L);
                addConstant(StringDecoder.decode(new byte[]{}), 4103L);
                addConstant(StringDecoder.decode(new byte[]{}), 4116L);
                addConstant(StringDecoder.decode(new byte[]{}), 4168L);
                addConstant(StringDecoder.decode(new byte[]{}), 4098L);
                addConstant(StringDecoder.decode(new byte[]{}), 4160L);
                addConstant(StringDecoder.decode(new byte[]{}), 4107L);
                addConstant(StringDecoder.decode(new byte[]{}), 251L);
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 4099L);
            }}); }

	/**
	 * no type
	 */
	public static final int None = 0;
	/**
	 * 16-bit signed integer
	 */
	public static final int PT_SHORT = 2;
	/**
	 * 32-bit signed integer
	 */
	public static final int PT_LONG = 3;
	/**
	 * 32-bit signed integer
	 */
	public static final int PT_ERROR = 10;
	/**
	 * 16-bit boolean (non-zero true)
	 */
	public static final int PT_BOOLEAN = 11;
	/**
	 * Embedded object in a property
	 */
	public static final int PT_OBJECT = 13;
	/**
	 * 64-bit signed integer
	 */
	public static final int PT_LONGLONG = 20;
	/**
	 * Null terminated 8-bit character 
	 */
	public static final int PT_STRING8 = 30;
	/**
	 * Null terminated Unicode string
	 */
	public static final int PT_UNICODE = 31;
	/**
	 * FILETIME 64-bit int w/ number of 100ns periods since Jan 1,1601
	 */
	public static final int PT_SYSTIME = 0x00000040;
	/**
	 * OLE GUID
	 */
	public static final int PT_CLSID = 0x00000048;
	/**
	 * Uninterpreted (counted byte array)
	 */
	public static final int PT_BINARY = 0x00000102;
	/**
	 * Value is a property restriction
	 */
	public static final int PT_SRESTRICTION = 0x000000FD;
	/**
	 * seems to be another rule related type
	 */
	public static final int PT_ACTIONS = 0x000000FE;
	public static final int PT_MV_xxx = 0x00001000;
	/**
	 * Multivalued - {PT_xxx | PT_MV_xxx}
	 */
	public static final int PT_MV_STRING8 = 0x0000101E;
    /**
	 * Multivalued Unicode
	 */
	public static final int PT_MV_UNICODE = 0x0000101F;
    /**
	 * Multivalued Binary
	 */
	public static final int PT_MV_BINARY = 0x00001102;
    /**
	 * Floating point (double precision)
	 */
	public static final int PT_DOUBLE = 0x00000005;
    /**
	 * Floating point (single precision)
	 */
	public static final int PT_FLOAT = 0x00000004;
    /**
	 * Multivalued float
	 */
	public static final int PT_MV_FLOAT = 0x00001004;
    /**
	 * Multivalued double
	 */
	public static final int PT_MV_DOUBLE = 0x00001005;
    /**
	 * Multivalued currency
	 */
	public static final int PT_MV_CURRENCY = 0x00001006;
    /**
	 * Multivalued application time
	 */
	public static final int PT_MV_APPTIME = 0x00001007;
    /**
	 * Multivalued int64
	 */
	public static final int PT_MV_LONGLONG = 0x00001014;
    /**
	 * Multivalued GUIDs
	 */
	public static final int PT_MV_CLSID = 0x00001048;
    /**
	 * Multivalued 16-bit integer
	 */
	public static final int PT_MV_SHORT = 0x00001002;
    /**
	 * Multivalued FILETIME
	 */
	public static final int PT_MV_SYSTIME = 0x00001040;
    /**
	 * Multivalued boolean
	 */
	public static final int PT_MV_BOOLEAN = 0x0000100B;
    /**
	 * Server Entry ID
	 */
	public static final int PT_SVREID = 0x000000FB;
    /**
	 * MAPI PT_UNSPECIFIED
	 */
	public static final int PT_UNSPECIFIED = 0;
    /**
	 * MAPI PT_NULL
	 */
	public static final int PT_NULL = 1;
    /**
	 * Multivalued 32-bits int
	 */
	public static final int PT_MV_LONG = 0x1003;
}
