package com.aspose.email;

/**
 * Specifies property data types.
 */
public final class PropertyDataType extends com.aspose.email.system.Enum
{
	/**
	 * The data type is unspecified or unknown.
	 */
	public static final int Unspecified = 0x0000;
	
	/**
	 * Null Value
	 */
	public static final int Null = 0x0001;
	
	/**
	 * 16bit Integer
	 */
	public static final int Integer16 = 0x0002;
	
	/**
	 * 32bit Integer
	 */
	public static final int Integer32 = 0x0003;
	
	/**
	 * Float 32bit value
	 */
	public static final int Floating32 = 0x0004;
	
	/**
	 * Double 64bit value
	 */
	public static final int Floating64 = 0x0005;
	
	/**
	 * 64bit Long decimal value
	 */
	public static final int Currency = 0x0006;
	
	/**
	 * Double 64bit value
	 */
	public static final int FloatingTime = 0x0007;
	
	/**
	 * Int32 Error code
	 */
	public static final int ErrorCode = 0x000A;
	
	/**
	 * Boolean value
	 */
	public static final int Boolean = 0x000B;
	
	/**
	 * 64bit Long integer
	 */
	public static final int Integer64 = 0x0014;
	
	/**
	 * Unicode string of byte array
	 */
	public static final int String = 0x001F;
	
	/**
	 * Ascii string of byte array
	 */
	public static final int String8 = 0x001E;
	
	/**
	 * Date/time value
	 */
	public static final int Time = 0x0040;
	
	/**
	 * 128bit globally unique identifier
	 */
	public static final int Guid = 0x0048;
	
	/**
	 * Server identifier
	 */
	public static final int ServerId = 0x00FB;
	
	/**
	 * Restriction data
	 */
	public static final int Restriction = 0x00FD;
	
	/**
	 * Rule action
	 */
	public static final int RuleAction = 0x00FE;
	
	/**
	 * Binary stream
	 */
	public static final int Binary = 0x0102;
	
	/**
	 * Multiple 16bit integer
	 */
	public static final int MultipleInteger16 = 0x1002;
	
	/**
	 * Multiple 32bit integer
	 */
	public static final int MultipleInteger32 = 0x1003;
	
	/**
	 * Multiple float 32bit value
	 */
	public static final int MultipleFloating32 = 0x1004;
	
	/**
	 * Multiple double 64bit value
	 */
	public static final int MultipleFloating64 = 0x1005;
	
	/**
	 * Multiple 64bit long decimal value
	 */
	public static final int MultipleCurrency = 0x1006;
	
	/**
	 * Multiple double 64bit value
	 */
	public static final int MultipleFloatingTime = 0x1007;
	
	/**
	 * Multiple boolean value
	 */
	public static final int MultipleBoolean = 0x100B;
	
	/**
	 * Multiple 64bit Long integer
	 */
	public static final int MultipleInteger64 = 0x1014;
	
	/**
	 * Multiple Unicode strings
	 */
	public static final int MultipleString = 0x101F;
	
	/**
	 * Multiple ascii strings
	 */
	public static final int MultipleString8 = 0x101E;
	
	/**
	 * Multiple date/time value
	 */
	public static final int MultipleTime = 0x1040;
	
	/**
	 * Multiple 128bit guid value
	 */
	public static final int MultipleGuid = 0x1048;
	
	/**
	 * Multiple binary data stream
	 */
	public static final int MultipleBinary = 0x1102;
	
	/**
	 * Object
	 */
	public static final int Object = 0x000D;
	
	static 
	{ 
	com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PropertyDataType.class, Integer.class) 
	{ 
		{
	addConstant(StringDecoder.decode(new byte[]{}), Unspecified);
	addConstant(StringDecoder.decode(new byte[]{}), Null);
	addConstant(StringDecoder.decode(new byte[]{}), Integer16);
	addConstant(StringDecoder.decode(new byte[]{}), Integer32);
	addConstant(StringDecoder.decode(new byte[]{}), Floating32);
	addConstant(StringDecoder.decode(new byte[]{}), Floating64);
	addConstant(StringDecoder.decode(new byte[]{}), Currency);
	addConstant(StringDecoder.decode(new byte[]{}), FloatingTime);
	addConstant(StringDecoder.decode(new byte[]{}), ErrorCode);
	addConstant(StringDecoder.decode(new byte[]{}), Boolean);
	addConstant(StringDecoder.decode(new byte[]{}), Integer64);
	addConstant(StringDecoder.decode(new byte[]{}), String);
	addConstant(StringDecoder.decode(new byte[]{}), String8);
	addConstant(StringDecoder.decode(new byte[]{}), Time);
	addConstant(StringDecoder.decode(new byte[]{}), Guid);
	addConstant(StringDecoder.decode(new byte[]{}), ServerId);
	addConstant(StringDecoder.decode(new byte[]{}), Restriction);
	addConstant(StringDecoder.decode(new byte[]{}), RuleAction);
	addConstant(StringDecoder.decode(new byte[]{}), Binary);
	addConstant(StringDecoder.decode(new byte[]{}), MultipleInteger16);
	addConstant(StringDecoder.decode(new byte[]{}), MultipleInteger32);
	addConstant(StringDecoder.decode(new byte[]{}), MultipleFloating32);
	addConstant(StringDecoder.decode(new byte[]{}), MultipleFloating64);
	addConstant(StringDecoder.decode(new byte[]{}), MultipleCurrency);
	addConstant(StringDecoder.decode(new byte[]{}), MultipleFloatingTime);
	addConstant(StringDecoder.decode(new byte[]{}), MultipleBoolean);
	addConstant(StringDecoder.decode(new byte[]{}), MultipleInteger64);
	addConstant(StringDecoder.decode(new byte[]{}), MultipleString);
	addConstant(StringDecoder.decode(new byte[]{}), MultipleString8);
	addConstant(StringDecoder.decode(new byte[]{}), MultipleTime);
	addConstant(StringDecoder.decode(new byte[]{}), MultipleGuid);
	addConstant(StringDecoder.decode(new byte[]{}), MultipleBinary);
	addConstant(StringDecoder.decode(new byte[]{}), Object);
		
}
}); 
	}
	private PropertyDataType()
	{
	}
}
