/*
 * Integer constants registered through FlaggedEnum, so None (0) and ForceRewrite (1) are treated
 * as flags rather than as exclusive simple enum values.
 */
package com.aspose.email;

/**  
* Flags for task updates.
* 
*/
public final class UpdateTaskOptions extends com.aspose.email.system.Enum
{
	/**  
	* None
	* 
	*/
	public static final int None  = 0;
	/**  
	* Forces a rewrite.
	* 
	*/
	public static final int ForceRewrite = 1;
	
	private UpdateTaskOptions() {}
	static {
		com.aspose.email.system.Enum.register(new FlaggedEnum(UpdateTaskOptions.class, Integer.class) {
			{
				addConstant(StringDecoder.decodeString(new byte[]{}), 0);
				addConstant(StringDecoder.decodeString(new byte[]{}), 1);
			}
		});
	}
}
