/*
 * Defines the IMAP command outcome codes as int constants and registers them with the enum
 * support, so the values 0 through 4 can be checked and named like an enumeration. The private
 * constructor prevents instances.
 */
package com.aspose.email;

/**
 * 指定 IMAP 4 命令的执行结果
 */
public final class ImapCommandResult extends com.aspose.email.system.Enum {
	/**
	 * 命令结果 Not Determined.
	 */
	public static final int Undetermined = 0;

	/**
	 * 命令成功
	 */
	public static final int Success = 1;

	/**
	 * 命令失败
	 */
	public static final int Failure = 2;

	/**
	 * 命令产生 error
	 */
	public static final int Error = 3;

	/**
	 * 需要 continuation
	 */
	public static final int ContinuationRequest = 4;

	static {
		// The registered values must match the constants above, since lookups go by these long
		// values.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapCommandResult.class,
				Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
			}
		});
	}

	private ImapCommandResult() {
	}
}
