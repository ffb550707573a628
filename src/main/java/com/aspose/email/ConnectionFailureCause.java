/*
 * Defines connection failure causes as int constants and registers them once, at class load, as a
 * simple enum with values 0 through 4.
 */
package com.aspose.email;

/**
 * Represents failure cause.
 *
 */
public final class ConnectionFailureCause extends com.aspose.email.system.Enum {
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConnectionFailureCause.class,
				Integer.class) {
			{
				// Each registered value matches one public constant below, so keep the two lists
				// in step.
				addConstant(StringDecoder.decode(new byte[] {}), (long) 0);
				addConstant(StringDecoder.decode(new byte[] {}), (long) 1);
				addConstant(StringDecoder.decode(new byte[] {}), (long) 2);
				addConstant(StringDecoder.decode(new byte[] {}), (long) 3);
				addConstant(StringDecoder.decode(new byte[] {}), (long) 4);
			}
		});
	}

	private ConnectionFailureCause() {
	}

	/**
	 * No failure.
	 */
	public static final int None = 0;
	/**
	 * The user is busy.
	 */
	public static final int UserBusy = 1;
	/**
	 * No answer.
	 */
	public static final int NoAnswer = 2;
	/**
	 * Unavailable.
	 */
	public static final int Unavailable = 3;
	/**
	 * Other cause.
	 */
	public static final int Other = 4;
}
