/*
 * Integer codes for MAPI object kinds, held as int constants on a class that cannot be
 * instantiated. A static block registers each code with the shared Enum registry as an
 * Integer-backed constant, so the framework can map between constant names and values.
 */
package com.aspose.email;

/**
 * Represents MAPI object types
 * 
 */
public final class MapiObjectType extends com.aspose.email.system.Enum 
{
	/**
	 * Nothing
	 * 
	 */
	public static final int None = 0;
	/**
	 * MAPI store
	 * 
	 */
	public static final int MAPI_STORE = 1;
	/**
	 * Address book
	 * 
	 */
	public static final int MAPI_ADDRBOOK = 2;
	/**
	 * MAPI folder
	 *  
	 */
	public static final int MAPI_FOLDER = 3;
	/**
	 * An address book container
	 *  
	 */
	public static final int MAPI_ABCONT = 4;
	/**
	 * MAPI message
	 * 
	 */
	public static final int MAPI_MESSAGE = 5;
	/**
	 * Recipient/sender in the address book
	 * 
	 */
	public static final int MAPI_MAILUSER = 6;
	/**
	 * Attachment
	 * 
	 */
	public static final int MAPI_ATTACH = 7;
	/**
	 * A distribution list
	 * 
	 */
	public static final int MAPI_DISTLIST = 8;
	/**
	 * A profile section
	 * 
	 */
	public static final int MAPI_PROFSECT = 9;
	/**
	 * A status object.
	 * 
	 */
	public static final int MAPI_STATUS = 10;
	/**
	 * An IMAPISession object.
	 * 
	 */
	public static final int MAPI_SESSION = 11;
	/**
	 * Form information
	 * 
	 */
	public static final int MAPI_FORMINFO = 12;
	
	/**
	 * Runs once when the class is initialised; the addConstant calls follow a different order from
	 * the declarations, and each of the thirteen values 0 to 12 is added exactly once.
	 */
	static
	{ 
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiObjectType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 7L);
				addConstant(StringDecoder.decode(new byte[]{}), 8L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 12L);
				addConstant(StringDecoder.decode(new byte[]{}), 6L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 9L);
				addConstant(StringDecoder.decode(new byte[]{}), 11L);
				addConstant(StringDecoder.decode(new byte[]{}), 10L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
			}
		});
	}

	/**
	 * The private constructor leaves the class usable only through its static constants.
	 */
	private MapiObjectType() {}
}
