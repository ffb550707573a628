/*
 * Header of kind FLAG_STORE_VALUE_KIND that holds one raw string, read and written through the
 * getValue/setValue overrides. Eight shared static instances are built from the raw-string
 * constructor.
 */
package com.aspose.email;

/**
 * <p>Contains constants for 'STORE' command flag value.</p>
 * 
 */
class FlagStoreValue extends Header {
	/**
	 * These are single shared instances, so changing one through setValue changes it for every
	 * user.
	 */
	public static final FlagStoreValue ON = new FlagStoreValue(StringDecoder.decodeString(new byte[] {}));
	public static final FlagStoreValue OFF = new FlagStoreValue(StringDecoder.decodeString(new byte[] {}));
	public static final FlagStoreValue SILENT = new FlagStoreValue(StringDecoder.decodeString(new byte[] {}));
	public static final FlagStoreValue FLAGGED = new FlagStoreValue(StringDecoder.decodeString(new byte[] {}));
	public static final FlagStoreValue DELETED = new FlagStoreValue(StringDecoder.decodeString(new byte[] {}));
	public static final FlagStoreValue SEEN = new FlagStoreValue(StringDecoder.decodeString(new byte[] {}));
	public static final FlagStoreValue DRAFT = new FlagStoreValue(StringDecoder.decodeString(new byte[] {}));
	public static final FlagStoreValue RECENT = new FlagStoreValue(StringDecoder.decodeString(new byte[] {}));

	/**
	 * 
	 *
	 *constructor
	 */
	public FlagStoreValue() {
		// Leaves value null until setValue is called.
		super(FLAG_STORE_VALUE_KIND);
	}

	/**
	 * 
	 *
	 *constructor
	 * @param raw <p>String raw string presentation internal(String)</p>
	 */
	public FlagStoreValue(String raw) {
		super(FLAG_STORE_VALUE_KIND);
		this.value = raw;
	}

	/**
	 * 
	 *
	 *constructor
	 * @param context <p>Context context(Context)</p>
	 * @param raw <p>String raw string presentation internal(String)</p>
	 */
	public FlagStoreValue(Context context, String raw) {
		// Same as the raw-string constructor, but also hands the context to Header.
		super(FLAG_STORE_VALUE_KIND, context);
		this.value = raw;
	}

	@Override
	protected void setValue(String value) {
		this.value = value;
	}

	@Override
	protected String getValue() {
		return value;
	}

	private String value;

}
