package com.aspose.email;

/**
 * The connection state.
 *
 */
public final class ConnectionState extends com.aspose.email.system.Enum {
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ConnectionState.class,
				Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), (long) 0);
				addConstant(StringDecoder.decode(new byte[] {}), (long) 1);
				addConstant(StringDecoder.decode(new byte[] {}), (long) 16);
			}
		});
	}

	private ConnectionState() {
	}

	/**
	 * The connection is closed.
	 */
	public static final int Closed = 0;
	/**
	 * The connection is open.
	 */
	public static final int Open = 1;
	/**
	 * The connection is broken.
	 */
	public static final int Broken = 16;
}
