package com.aspose.email;

/** 
 Async manager result status.
*/
public final class AsyncCommandResults extends com.aspose.email.system.Enum
{
	// Fields

	/** 
	 Not specified.
	*/
	public static final int Undefined = 0;
	/** 
	 Operation has passed successfully.
	*/
	public static final int Successfully = 1;
	/** 
	 Operation has failed.
	*/
	public static final int Failed = 2;
	/** 
	 Operation has been cancelled.
	*/
	public static final int Cancelled = 3;

	/** 
	Private constructor for enum
	*/
	private AsyncCommandResults()
	{}

	static { com.aspose.email.system.Enum.<AsyncCommandResults>register(new com.aspose.email.system.Enum.SimpleEnum<AsyncCommandResults, Integer>(AsyncCommandResults.class, 
	Integer.class) {
		{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
			addConstant(StringDecoder.decode(new byte[]{}), 3L);
		}
	}); }
}
