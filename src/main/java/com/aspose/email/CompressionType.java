/*
 * Defines compression methods as int constants and registers them with the shared enum registry as
 * flagged values 0 and 1, matching None and Deflate.
 */
package com.aspose.email;

/**
 * The compression method.
 * 
 */
public final class CompressionType extends com.aspose.email.system.Enum {
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(CompressionType.class,
				Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), (long) 0);
				addConstant(StringDecoder.decode(new byte[] {}), (long) 1);
			}
		});
	}

	/**
	 * Private constructor, since the class only holds constants.
	 */
	private CompressionType() {
	}

	/**
	 * No compression.
	 */
	public static final int None = 0;
	/**
	 * The deflate compression method.
	 */
	public static final int Deflate = 1;
}
