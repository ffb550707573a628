package com.aspose.email;

/**
 * The kinds of identifier an item can have on the servers (the keys of {@link ObjectIdentifier}).
 */
final class ExchangeItemKind
{
	/** The Exchange Web Services item id. */
	static final String EWS = "EWS";

	/** The WebDAV URL of the item. */
	static final String WEB_DAV = "WebDav";

	/** The id of the item at Google. */
	static final String GOOGLE = "Google";

	/** The iCalendar UID of the item. */
	static final String UID = "UID";

	/** The unique id of the item. */
	static final String UNIQUE_ID = "UniqueId";

	/**
	 * Holds only constants. The values are used as keys, so changing one changes which entries are
	 * found.
	 */
	private ExchangeItemKind()
	{
	}
}
