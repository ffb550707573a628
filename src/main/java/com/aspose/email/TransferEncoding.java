package com.aspose.email;

/**  
* Use this enum to switch between different content transfer encoding mechanisms.
* 
*/
public final class TransferEncoding extends com.aspose.email.system.Enum
{
	/**  
	* Represents the default value, which means not to override the content transfer encoding.
	* 
	*/
	public static final int Unknown = -1;
	/**  
	* Seven-bit encoding.
	* 
	*/
	public static final int SevenBit = 2;
	/**  
	* Eight-bit encoding.
	* 
	*/
	public static final int EightBit = 3;
	/**  
	* Binary content.
	* 
	*/
	public static final int Binary = 4;
	/**  
	* Quoted-printable encoding.
	* 
	*/
	public static final int QuotedPrintable = 0;
	/**  
	* Base64 encoding.
	* 
	*/
	public static final int Base64 = 1;
	/**  
	* UUEncode encoding.
	* 
	*/
	public static final int UUEncode = 5;
	/**  
	* BinHex encoding.
	* 
	*/
	public static final int BinHex = 6;
	
	private TransferEncoding() {}
	static {
		com.aspose.email.system.Enum.register(new SimpleEnum(TransferEncoding.class, Integer.class) {
			{
				addConstant(StringDecoder.decodeString(new byte[]{}), -1);
				addConstant(StringDecoder.decodeString(new byte[]{}), 2);
				addConstant(StringDecoder.decodeString(new byte[]{}), 3);
				addConstant(StringDecoder.decodeString(new byte[]{}), 4);
				addConstant(StringDecoder.decodeString(new byte[]{}), 0);
				addConstant(StringDecoder.decodeString(new byte[]{}), 1);
				addConstant(StringDecoder.decodeString(new byte[]{}), 5);
				addConstant(StringDecoder.decodeString(new byte[]{}), 6);
			}
		});
	}
}
